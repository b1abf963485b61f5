package app.core

import android.content.Intent
import android.provider.Settings
import android.view.View

/** A long press on the popup's title opens the system's notification settings of the item's app. */
class HeaderLongClickListener(private val presenter: ReplyPresenter, private val item: LauncherItem) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, item.holder.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        v.context.startActivity(intent)
        presenter.dismiss()
        return true
    }
}
