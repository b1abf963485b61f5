package app.core;

/** The companion of MusicCard (it holds no members the callers use). */
public final class MusicCardCompanion {
}
