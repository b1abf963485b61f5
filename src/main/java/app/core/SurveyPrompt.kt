package app.core

import android.content.Context

/** Turns the phone-overuse survey prompt on or off and (re)schedules its card. */
object SurveyPrompt {
    @JvmStatic
    fun setShowSurvey(manager: UsageAnalyticsManager, context: Context, show: Boolean) {
        manager.setShowSurvey(show)
    }
}
