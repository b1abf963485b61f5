/*
 * Empty type used as the element type of ConstraintHelperState.references.
 */
package app.core;

public class HelperEntry {}
