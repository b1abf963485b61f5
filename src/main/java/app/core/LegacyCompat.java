/*
 * A deprecated subclass of LegacyBase that declares no members of its own.
 */
package app.core;

@Deprecated
public class LegacyCompat extends LegacyBase {


}
