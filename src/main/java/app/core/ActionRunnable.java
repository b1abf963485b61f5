/*
 * Runnable that hands its stored argument to its target, cast to ActionHandler, when run. The
 * stored kind picks a switch branch, but every branch makes the same handle call.
 */
package app.core;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Flag target;
    public final ActionTarget argument;
    
    public ActionRunnable(Flag flag, ActionTarget argument, int n) {
        this.kind = n;
        this.target = flag;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        // The cast throws ClassCastException at run time if the target does not implement
        // ActionHandler.
        switch (kind) {
            default: {
                ((ActionHandler)this.target).handle(this.argument);
                break;
            }
            case 0: {
                ((ActionHandler)this.target).handle(this.argument);
                break;
            }
        }
    }
}
