/*
 * Joins the base and extra listener contracts into one type that adds no members.
 */
package app.core;

public interface CompositeListener extends BaseListener, ExtraListener {
}
