/*
 * Value holder for a signal's name, code and address, with equality, hashing and a text form built
 * from all three fields.
 */
package app.core;

public final class SignalInfo extends Signal {
    public final String name;
    public final String code;
    public final long address;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getCode() {
        return this.code;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Signal)) {
            return false;
        } else {
            Signal signal = (Signal)other;
            // name and code must be non-null, because equals and hashCode both dereference them.
            return this.name.equals(signal.getName()) && this.code.equals(signal.getCode()) && this.address == signal.getAddress();
        }
    }

    @Override
    public int hashCode() {
        int h = this.name.hashCode();
        // The fields are mixed using the multiplier 1000003.
        h = (h ^ 1000003) * 1000003 ^ this.code.hashCode();
        long value = this.address;
        // The 64-bit address is folded into an int by XORing its high and low halves; for example,
        // 0x100000001 folds to 0.
        h = h * 1000003 ^ (int)(value ^ value >>> 32);
        return h;
    }

    @Override
    public long getAddress() {
        return this.address;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringCompat.builder("Signal{name=").append(this.name).append(", code=");
        return builder.append(this.code).append(", address=").append(this.address).append("}").toString();
    }

    /**
     * marker is not stored.
     */
    public SignalInfo(String name, String code, long address, SignalInfoMarker marker) {
        this.name = name;
        this.code = code;
        this.address = address;
    }
}
