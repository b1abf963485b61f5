/*
 * One-argument callback that ignores the cause it receives. It cancels the Android
 * CancellationSignal first and then cancels the Task through TaskDefaults.cancel, so one call
 * stops both.
 */
package app.core;

import android.os.CancellationSignal;

import app.core.h7dTYnoqoowmMdFDKJQsS;
import app.core.s2G9IAnSea;

public final class CancelSignalHandler extends h7dTYnoqoowmMdFDKJQsS implements ActionFunction {
    public final CancellationSignal signal;
    public final Task continuation;

    public CancelSignalHandler(CancellationSignal signal, Task continuation) {
        super(1);
        this.signal = signal;
        this.continuation = continuation;
    }

    public final void invoke(Throwable cause) {
        this.signal.cancel();
        TaskDefaults.cancel(this.continuation, null, 1, null);
    }

    /**
     * Untyped entry point that casts its argument to Throwable and returns
     * s2G9IAnSea.jAtptGc3KfYpxf3p.
     */
    @Override
    public Object invoke(Object cause) {
        this.invoke((Throwable)cause);
        return s2G9IAnSea.jAtptGc3KfYpxf3p;
    }
}
