/*
 * Node in a layout dependency graph that holds an integer position value, the nodes it depends on
 * and the listeners to notify. resolve fixes the value once and notifies each listener. update
 * waits until every dependency is resolved, then either hands fixed nodes to the owning LayoutRun
 * or derives the value from one non-dimension dependency plus a margin. reset clears links and
 * state so the graph can be rebuilt.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class DependencyNode implements DependencyListener {
    public int margin;
    public int value;
    public DependencyListener updateDelegate = null;
    public boolean isFixed = false;
    public boolean updated = false;
    public NodeType type = NodeType.UNKNOWN;
    public int multiplier = 1;
    public DimensionNode referenceNode = null;
    public boolean isResolved = false;
    public List<DependencyListener> listeners = new ArrayList<>();
    public List<DependencyNode> dependencies = new ArrayList<>();
    public LayoutRun widget;
    public DependencyNode(LayoutRun widget){
        this.widget = widget;
    }
    /**
     * Only the first call takes effect, so a value stays unchanged until reset.
     */
    public void resolve(int value){
        if (!isResolved) {
            isResolved = true;
            this.value = value;
            for (DependencyListener listener : listeners) {
                listener.update(listener);
            }
        }
    }
    public void reset(){
        dependencies.clear();
        listeners.clear();
        isResolved = false;
        value = 0;
        updated = false;
        isFixed = false;
    }
    @Override
    public void update(DependencyListener source){
        // Returns with no effect while any dependency is unresolved; a node with no dependencies
        // passes this check.
        for (DependencyNode node : dependencies) {
            if (!node.isResolved) {
                return;
            }
        }
        updated = true;
        DependencyListener delegate = this.updateDelegate;
        if (delegate != null) {
            delegate.update(this);
        }
        // Fixed nodes leave the computation to the owning LayoutRun and skip the derivation below.
        if (this.isFixed) {
            widget.update(this);
            return;
        }
        // Resolve from the single dependency that is not a dimension node, if there is exactly one
        DependencyNode target = null;
        int i = 0;
        for (DependencyNode node : dependencies) {
            if (!(node instanceof DimensionNode)) {
                i += 1;
                target = node;
            }
        }
        if (target != null && i == 1 && target.isResolved) {
            DimensionNode referenceMargin = this.referenceNode;
            if (referenceMargin != null) {
                if (!referenceMargin.isResolved) {
                    return;
                }
                // With a reference node the margin is recomputed: multiplier -1 and a reference
                // value of 8 give margin -8, so a target at 100 resolves this node to 92. An
                // unresolved reference stops the update.
                this.margin = multiplier * referenceMargin.value;
            }
            resolve(target.value + this.margin);
        }
        // The delegate is notified again so it can see any value set by resolve above.
        DependencyListener laterDelegate = this.updateDelegate;
        if (laterDelegate != null) {
            laterDelegate.update(this);
        }
    }
    @Override
    public String toString(){
        // Debug form such as label:LEFT(42) <t=2:d=1>, where t counts dependencies and d counts
        // listeners.
        return widget.target.label +
                ":" +
                type +
                "(" +
                (isResolved
                        ? value
                        : "unresolved") +
                ") <t=" +
                dependencies.size() +
                ":d=" + listeners.size() +
                ">";
    }
}
