package app.core

import android.content.SharedPreferences
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity

/**
 * The home screen's search bar (the search_bar box with its text field). It is expanded while the
 * field has focus or text, floating over the list unless the toolbar preference pins it, and it
 * sits below the top inset. updateLayout places it after the insets change.
 */
class SearchBar(
    private val activity: HomeActivity,
    private val launcher: AppComponent,
    private val list: RecyclerView,
) : TextWatcher, View.OnFocusChangeListener {

    @JvmField
    val root: View = activity.findViewById(R.id.search_bar)

    @JvmField
    val input: EditText = root.findViewById(R.id.edit_text)

    /** The view whose vertical middle the list is clipped at while the bar is expanded. */
    @JvmField
    val anchor: View = root

    /** The same text field under the name the theme code uses. */
    @JvmField
    val searchField: EditText = input

    var expanded: Boolean = false
        private set

    val floating: Boolean
        get() = !preferences().getBoolean("KEY_TOOLBAR", false)

    init {
        input.addTextChangedListener(this)
        input.onFocusChangeListener = this
    }

    private fun preferences(): SharedPreferences = launcher.preferences

    private fun updateExpanded() {
        val now = input.hasFocus() || !input.text.isNullOrEmpty()
        if (now != expanded) {
            expanded = now
            activity.updateClipBounds()
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) = updateExpanded()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        updateExpanded()
        // The app list narrows to the rows matching the text.
        launcher.pages.getItemAdapter()?.search(s?.toString() ?: "")
        // A new query starts at the top of the results.
        list.scrollToPosition(0)
    }

    /** Places the bar below the top inset and the toolbar margin. */
    fun updateLayout() {
        val metrics = activity.getWrapper()
        val params = root.layoutParams as ViewGroup.MarginLayoutParams
        val top = metrics.topPaddingMode.top + metrics.toolbarMargin
        if (params.topMargin != top) {
            params.topMargin = top
            root.layoutParams = params
        }
    }
}
