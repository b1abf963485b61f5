package app.core

import android.view.View
import androidx.lifecycle.lifecycleScope
import dralalio.launcher.R
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The dialog shown when the weather needs the location permission: it says why, and "grant"
 * asks for the permission through the permission checker.
 */
object LocationPermissionDialog : (DialogConfigBuilder) -> Unit, KoinComponent {
    override fun invoke(builder: DialogConfigBuilder) {
        builder.setTitle(R.string.dialog_permission_required_title)
        builder.setMessageRes(R.string.weather_location_notice)
        builder.setPositiveButton(R.string.button_grant_permission) { _: ItemState, view: View ->
            val checker = get<PermissionChecker>()
            view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                checker.requestPermission(checker.locationPermission)
            }
        }
        builder.setNegativeButton(R.string.button_cancel)
    }
}
