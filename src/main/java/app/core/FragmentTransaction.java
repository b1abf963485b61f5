/*
 * Collects FragmentOps in order, together with transaction-wide animations, transition, back-stack
 * flag, tag, breadcrumb titles and shared-element name lists.
 */
package app.core;

import androidx.fragment.app.FragmentFactory;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    public ArrayList<FragmentOp> ops = new ArrayList<>();
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public int transition;
    public boolean addToBackStack = false;
    public boolean reorderingAllowed;
    public String tag;

    public int breadcrumbTitleRes;
    public CharSequence breadcrumbTitle;
    public int breadcrumbShortTitleRes;
    public CharSequence breadcrumbShortTitle;

    public ArrayList<String> sharedElementSources;
    public ArrayList<String> sharedElementNames;

    /**
     * Copies the transaction's current four animations onto the op. Animations set later therefore
     * change only ops added afterwards, not ones already in the list.
     */
    public void addOp(FragmentOp op) {
        this.ops.add(op);
        op.enterAnim = this.enterAnim;
        op.exitAnim = this.exitAnim;
        op.popEnterAnim = this.popEnterAnim;
        op.popExitAnim = this.popExitAnim;
    }

    public FragmentTransaction(FragmentFactory cachedFragmentFactory, ClassLoader classLoader) {
    }
}
