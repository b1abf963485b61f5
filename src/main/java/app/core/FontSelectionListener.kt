package app.core

/**
 * What a tap in the font picker does. A built-in type or a font file becomes the app font (the
 * app then reloads its fonts or restarts). Tapping the active custom font (type 1) switches hybrid
 * mode. The pro fonts (type 3 and files) stay behind the pro check: without it the purchase
 * screen opens instead.
 */
class FontSelectionListener(private val host: FontSettings, private val activeId: FontSetId) :
    (Collection<Any>) -> Unit {

    override fun invoke(selected: Collection<Any>) {
        val picked = selected.firstOrNull() ?: return
        val customEnabled = host.fontSettings().getSettings().customEnabled
        when (picked) {
            is FontSetId -> when {
                picked == activeId && picked.type == 1 -> {
                    val editor = host.prefs.edit().putBoolean(KEY_HYBRID_MODE, !host.isHybridMode)
                    if (host.isProcessRestartAllowed) editor.commit() else editor.apply()
                    host.restartApp()
                }
                picked == activeId -> Unit
                (picked.type == 1 || picked.type == 3) && !customEnabled -> host.fontSettings().showUpgrade(null, 0)
                else -> {
                    host.saveFontType(picked.type)
                    host.restartApp()
                }
            }
            is FileItemId ->
                if (customEnabled) host.saveCustomFont(picked.file) else host.fontSettings().showUpgrade(null, 0)
        }
    }

    companion object {
        const val KEY_HYBRID_MODE = "dralalio.launcher.key.CUSTOM_FONT_USE_HYBRID_MODE"
    }
}
