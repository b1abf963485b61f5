package app.core

import android.view.KeyEvent
import android.widget.TextView

/** The keyboard's action key in the reply field sends the reply. */
class ReplyEditorActionListener(private val presenter: ReplyPresenter) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        presenter.sendReply(v.text)
        return true
    }
}
