/*
 * Mutable record of one fragment operation: a command code, the target fragment, four animation
 * resources, a hidden flag and two lifecycle caps. The argument constructors start both caps at
 * RESUMED, while the no-argument constructor leaves every field at its default, with null states.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

public final class FragmentOp {
    public int cmd;
    public Fragment fragment;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public boolean hidden;
    public Lifecycle.State oldMaxState;
    public Lifecycle.State currentMaxState;

    public FragmentOp() {
    }

    public FragmentOp(int cmd, Fragment fragment) {
        this.cmd = cmd;
        this.fragment = fragment;
        this.hidden = false;
        this.currentMaxState = this.oldMaxState = Lifecycle.State.RESUMED;
    }

    public FragmentOp(int cmd, Fragment fragment, boolean hidden) {
        this.cmd = cmd;
        this.fragment = fragment;
        this.hidden = hidden;
        this.currentMaxState = this.oldMaxState = Lifecycle.State.RESUMED;
    }
}
