@file:JvmName("AwaitEndKt")

package app.core

import android.animation.Animator

/** The call form of [Animator.awaitEnd]: suspends until the animator has ended. */
suspend fun awaitEnd(animator: Animator) = animator.awaitEnd()
