/*
 * Renders a DialogConfig holding a title, a message and two buttons into a plain activity's
 * container through createViewHolder, then checks the ItemState's text views and the order of the
 * buttons. Clicking the positive button must record POSITIVE as the config's result and pass the
 * view state to the positive action. It must also ask the handler to dismiss the config; the
 * handler here only records that request.
 */
package dralalio.launcher

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.core.DialogConfig
import app.core.DialogEventHandler
import app.core.ItemState
import app.core.ParentView
import app.core.SheetBase
import dralalio.launcher.dialog.DialogInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemStateTest {
    @Test
    fun positiveButtonRecordsResultRunsActionAndDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val parent = sheetParent(activity, container)
        var clicked: ItemState? = null
        val config = DialogConfig(activity, true) {
            it.title = "Title"
            it.message = "Message"
            it.positiveText = "OK"
            it.negativeText = "Cancel"
            it.positiveAction = { s, _ -> clicked = s }
        }
        val dismissed = ArrayList<SheetBase>()
        // Replacing the handler makes the dismiss observable; dispatchEvent does nothing here.
        config.handler = object : DialogEventHandler {
            override fun dispatchEvent(parent: ParentView, sheet: SheetBase) {}
            override fun dismissSheet(sheet: SheetBase) { dismissed.add(sheet) }
        }
        val state = config.createViewHolder(parent) as ItemState
        // createViewHolder adds exactly one view to the container it is given.
        assertEquals(1, container.childCount)
        assertEquals("Title", state.titleView.text.toString())
        assertEquals("Message", state.messageView.text.toString())
        val buttons = ArrayList<Button>()
        // Walks the view tree depth first and adds buttons in child order, so the list follows
        // layout order.
        fun collect(v: View) { if (v is Button) buttons.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        collect(container)
        // Cancel is laid out before OK, which makes buttons[1] the positive button.
        assertEquals(listOf("Cancel", "OK"), buttons.map { it.text.toString() })
        buttons[1].performClick()
        assertEquals(DialogInstance.POSITIVE, config.result)
        assertSame(state, clicked)
        assertEquals(listOf<SheetBase>(config), dismissed)
    }
}
