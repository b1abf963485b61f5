package app.core

import android.view.View
import dralalio.launcher.R

/**
 * The options sheet's choice of icon for the floating launcher button: confirming switches between
 * the launcher's own icon (icon type 2) and the icon of the button's item (1, the default). The
 * home page follows the preference.
 */
class NiagaraFabOptionScreen(
    private val sheet: AppOptionsSheet,
    private val useNiagaraIcon: Boolean
) : (DialogConfigBuilder) -> Unit {
    override fun invoke(builder: DialogConfigBuilder) {
        builder.setTitle(R.string.app_option_fab_use_niagara_icon)
        // The confirm button reuses the title string.
        builder.setPositiveButton(R.string.app_option_fab_use_niagara_icon) { _: ItemState, _: View ->
            sheet.host.prefs.edit().putInt(KEY_FAB_ICON_TYPE, if (useNiagaraIcon) 1 else 2).apply()
        }
        builder.setNegativeButton(R.string.button_cancel, null)
    }

    private companion object {
        const val KEY_FAB_ICON_TYPE = "dralalio.launcher.key.FAB_ICON_TYPE"
    }
}
