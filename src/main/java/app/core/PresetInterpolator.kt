package app.core

import android.view.animation.Interpolator

/** One of the launcher's shared interpolators (see AnimationPresets), working as the one it wraps. */
class PresetInterpolator(private val base: Interpolator) : Interpolator by base
