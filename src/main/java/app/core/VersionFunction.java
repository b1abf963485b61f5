/*
 * Native function whose name and result depend on its mode.
 */
package app.core;

import java.util.List;

public final class VersionFunction extends NativeFunction {
    public final int mode;

    public VersionFunction(int i) {
        super(i != 1 ? "silent" : "getVersion");
        this.mode = i;
    }

    @Override // app.core.NativeFunction
    public final EvalValue evaluate(EvalContext evalContext, List list) {
        // Mode 0 yields the function itself; every other mode, including 1 (named getVersion),
        // yields 0.0.
        switch (this.mode) {
            case 0:
                return this;
            default:
                return new NumberValue(0.0d);
        }
    }
}
