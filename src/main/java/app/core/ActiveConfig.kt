package app.core

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.view.View
import dralalio.launcher.R

/**
 * A built-in action (type 6), such as the one the FAB runs when slid: its id is the action type
 * (1 search, 2 calendar, 3 voice input, 4 assistant, 6 web search, 100 restart the home screen).
 * It is never stored; the model builds one for each lookup.
 */
class ActiveConfig(app: AppComponent, id: Int) : LauncherItem(
    app,
    UserKey("dralalio.launcher", Process.myUserHandle()),
    AddedItem(id, 6),
    titleRes(id).let { if (it == 0) "" else app.context.getString(it) },
    "",
    null,
    0,
    ItemCategory.DEFAULT_CATEGORY,
    0,
    0,
) {
    @JvmField
    val actionType: Int = id

    /** The action this item shows; 1 is the search action, whose icon follows Sesame's state. */
    val visibility: Int
        get() = actionType

    override val isRemovable: Boolean
        get() = false

    override val isPersistable: Boolean
        get() = false

    override fun createDefaultIcon(context: Context): Drawable? = null

    override fun bindView(appContext: LauncherInitializer, view: View?, listItem: ListItem?, bundle: Bundle?) {
        val intent = intentFor(context, actionType) ?: return
        try {
            context.startActivity(intent, bundle)
        } catch (e: ActivityNotFoundException) {
            ErrorReporter.report(e, null)
        }
    }

    companion object {
        /** The name the action is listed under (0 for an unknown type). */
        @JvmStatic
        fun titleRes(actionType: Int): Int = when (actionType) {
            1 -> R.string.action_search
            2 -> R.string.action_calendar
            3 -> R.string.action_voice_input
            4 -> R.string.action_assistant
            6 -> R.string.action_web_search
            100 -> R.string.action_restart_home
            else -> 0
        }

        /** What the action of the given type starts (null for an unknown type). */
        @JvmStatic
        fun intentFor(context: Context, actionType: Int): Intent? = when (actionType) {
            1, 6 -> Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "")
            2 -> Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR)
            3 -> Intent(Intent.ACTION_VOICE_COMMAND)
            4 -> Intent(Intent.ACTION_ASSIST)
            100 -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(context.packageName)
            else -> null
        }?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
