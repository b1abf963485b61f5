package app.core

/** The usage ranking's settings as ScreenController.loadConfig() gives them. */
class UsageConfig(@JvmField val config: Levels) {
    /** threshold: the stored usage (refCount) above which an app counts as often used. */
    class Levels(@JvmField val threshold: Int)
}
