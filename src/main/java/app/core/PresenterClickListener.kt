package app.core

import android.view.View

/** The reply popup's buttons: 0 sends the typed reply, 1 closes the popup, 2 ends the widget resize. */
class PresenterClickListener(private val presenter: ReplyPresenter, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (which) {
            0 -> presenter.sendReply(presenter.replyEditText.text)
            else -> presenter.dismiss()
        }
    }
}
