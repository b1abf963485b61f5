package app.core

import android.content.Context
import android.widget.Toast
import dralalio.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Tells the user that pop-up widgets are a pro benefit when one is asked for without pro. */
class ConfigWarning : KoinComponent {
    fun show() {
        val context: Context = get()
        Toast.makeText(context, R.string.pop_up_pro_benefit_widgets_title, Toast.LENGTH_LONG).show()
    }
}
