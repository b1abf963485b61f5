package app.core

import android.view.KeyEvent
import android.widget.TextView

/**
 * Runs [action] when the keyboard's action key is one of [imeActions]; [consume] is what it
 * answers for those keys.
 */
class ImeActionListener(
    private val imeActions: IntArray,
    private val consume: Boolean,
    private val action: () -> Unit,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId !in imeActions) return false
        action()
        return consume
    }
}
