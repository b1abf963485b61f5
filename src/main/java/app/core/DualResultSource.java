/*
 * Joins ResultHolder3 and ResultSource for one result type R.
 */
package app.core;

public interface DualResultSource<R> extends ResultHolder3<R>, ResultSource<R> { }
