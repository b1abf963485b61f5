package app.core;

/**
 * Deferred resolver for FabTintHelper; the qualifier and parameters passed in are ignored.
 */
public final class FabTintHelperLazy extends h7dTYnoqoowmMdFDKJQsS implements Jnlbk8h9hnZw79OrN0WIZ2Gia {

    public final cFTKUuCmzKHtJad $this_inject;

    public FabTintHelperLazy(cFTKUuCmzKHtJad $receiver, r5HDbGrj3EeE12dv4K00 qualifier,
            Jnlbk8h9hnZw79OrN0WIZ2Gia parameters) {
        super(0);
        this.$this_inject = $receiver;
    }

    @Override
    public final Object ZEuG2mb5Nsj1pUyFuF8Wn5() {
        cFTKUuCmzKHtJad component = this.$this_inject;
        // Uses the component's own scope when it implements EL6ecAFJohVaqlCpirKD7, otherwise the
        // scope from getKoin().
        return (component instanceof EL6ecAFJohVaqlCpirKD7
                ? ((EL6ecAFJohVaqlCpirKD7) component).lB9xd4wdPRpNGiFDopRt()
                : component.getKoin().jAtptGc3KfYpxf3p.lB9xd4wdPRpNGiFDopRt)
                .ZEuG2mb5Nsj1pUyFuF8Wn5(wOLzV7z5CdNbh94WuBIpP4TtP.jAtptGc3KfYpxf3p(FabTintHelper.class), null, null);
    }
}
