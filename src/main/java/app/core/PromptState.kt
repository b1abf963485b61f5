package app.core

import android.content.SharedPreferences
import com.google.android.play.core.review.ReviewManager

/** What the rate prompt works with: the preferences that keep its last date and the review manager. */
class PromptState(
    @JvmField val preferences: SharedPreferences,
    @JvmField val reviewManagerProvider: Lazy<ReviewManager>,
)
