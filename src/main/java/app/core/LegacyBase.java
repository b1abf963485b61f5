package app.core;

/** The base that LegacyCompat extends; it adds nothing of its own. */
public class LegacyBase {
}
