/*
 * Finds the reply dialog's views under the activity's action root view and sets them up once, when
 * the binder is built. The view lookups are property initializers, so they run before init and can
 * be used there. init then does three things: it gives the recycler a vertical list layout, aligns
 * the drag-dismiss container from a boolean resource, and sets the reply field's font. dialogShown
 * is a public flag that nothing here changes.
 */
package app.core

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.ui.ElasticDragDismissFrameLayout
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.ui.MaxLinearLayout
import org.koin.core.component.get

class ReplyDialogBinder(
    uiComponent: AppComponent,
    private val activity: HomeActivity,
) {
    var dialogShown: Boolean = false

    val rootView: View = activity.getRootView().findViewById(R.id.action_root_view)
    val elasticLayout: ElasticDragDismissFrameLayout = rootView.findViewById(R.id.elastic_drag_layout)
    val dialog: MaxLinearLayout = rootView.findViewById(R.id.dialog)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    val replyEditText: EditText = rootView.findViewById(R.id.reply_edit_text)
    val headerView: View = rootView.findViewById(R.id.header_view)

    init {
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // ダイアログの配置左寄せ、中央寄せ
        val startAlign = activity.resources.getBoolean(R.bool.start_align_actions_dialog)
        // The cast assumes the elastic layout sits in a FrameLayout; any other parent makes it
        // throw ClassCastException.
        val layoutParams = elasticLayout.layoutParams as FrameLayout.LayoutParams
        val gravity = if (startAlign) {
            Gravity.START
        } else {
            Gravity.CENTER
        }

        // The params are written back only when the gravity changes, because setting layoutParams
        // asks for a new layout pass.
        if (layoutParams.gravity != gravity) {
            layoutParams.gravity = gravity
            elasticLayout.layoutParams = layoutParams
        }

        // The font set comes from the FontSettings instance that the component resolves.
        val typefaceProvider = uiComponent.get<FontSettings>().getFontSet()
        replyEditText.typeface = typefaceProvider.pick(false, true)
    }
}
