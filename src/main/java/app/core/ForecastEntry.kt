package app.core

import androidx.annotation.DrawableRes

/**
 * One shown forecast value: its time (epoch milliseconds; 0 for the sample forecast), the
 * formatted temperature and the drawable of its condition.
 */
data class ForecastEntry(val timestamp: Long, val temperature: String, @DrawableRes val icon: Int)
