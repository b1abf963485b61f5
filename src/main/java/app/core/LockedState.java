/*
 * Mutex state while locked: a queue node, holding the current owner, onto which waiters are
 * linked.
 */
package app.core;

public final class LockedState extends Node {

    public Object owner;

    public LockedState(Object owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = StringBuilderFactory.create("LockedQueue[");
        stringBuilder.append(owner);
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
