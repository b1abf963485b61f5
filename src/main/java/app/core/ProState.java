package app.core;

/**
 * The pro status every gated feature reads (proManager.getStatus().isPro). It is pro only while the
 * store reports an owned pro purchase.
 */
public final class ProState {
    public static final ProState FREE = new ProState(false);

    public final boolean isPro;

    public ProState(boolean isPro) {
        this.isPro = isPro;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProState && ((ProState) other).isPro == isPro;
    }

    @Override
    public int hashCode() {
        return isPro ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ProState(isPro=" + isPro + ")";
    }
}
