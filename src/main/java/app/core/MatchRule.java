/*
 * Holds a protobuf-lite rule message with comparison type, enabled flag and three string fields.
 * Presence is tracked in bitField0_, one bit per has-method. The protobuf runtime drives creation,
 * builders and the default instance through dynamicMethod.
 */
package app.core;

import com.google.android.gms.internal.measurement.I2Ymrd6SJj1ZBps;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MatchRule extends GeneratedMessageLite<MatchRule, DefaultCacheSerializer> implements MessageLiteOrBuilder {
    private static final MatchRule DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 pattern, 2 target, 4 contains, 8 extra flag, 16 ignore case.
     */
    private int bitField0_;
    private int comparisonType_;
    private boolean enabled_;
    private String value_ = "";
    private String target_ = "";
    private String pattern_ = "";

    public static MatchRule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MatchRule defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasExtraFlag() {
        return (this.bitField0_ & 8) != 0;
    }

    public final String getSuffix() {
        return this.pattern_;
    }

    public final String getPrefix() {
        return this.target_;
    }

    public final boolean hasIgnoreCase() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasContains() {
        return (this.bitField0_ & 4) != 0;
    }

    /**
     * The stored int is mapped to the enum; if that yields null, UNKNOWN_COMPARISON_TYPE is
     * returned so callers never receive null.
     */
    public final I2Ymrd6SJj1ZBps getComparisonType() {
        I2Ymrd6SJj1ZBps comparisonType = I2Ymrd6SJj1ZBps.lB9xd4wdPRpNGiFDopRt(this.comparisonType_);
        return comparisonType == null ? I2Ymrd6SJj1ZBps.UNKNOWN_COMPARISON_TYPE : comparisonType;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object input, Object extra) {
        // Ordinals follow MethodToInvoke: 0 memoized isInitialized, 2 message info, 3 new mutable
        // instance, 4 new builder, 5 default instance. Ordinal 1 and any other ordinal return
        // null.
        int method = methodToInvoke.ordinal();
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        return null;
                    }
                    return new DefaultCacheSerializer(0);
                }
                return new MatchRule();
            }
            return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldType.INSTANCE, "", "", "", ""});
        }
        // Returning 1 reports the message as always initialized, as it has no required fields.
        return (byte) 1;
    }

    static {
        // Registration lets the protobuf runtime find the default instance by class before any
        // other use.
        MatchRule matchRule = new MatchRule();
        DEFAULT_INSTANCE = matchRule;
        GeneratedMessageLite.registerDefaultInstance(MatchRule.class, matchRule);
    }

    public final boolean hasPattern() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getValue() {
        return this.value_;
    }

    public final boolean hasTarget() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean getEnabled() {
        return this.enabled_;
    }
}
