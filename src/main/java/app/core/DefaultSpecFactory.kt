/*
 * Each call returns a new spring force: final position zero, damping 0.75, stiffness 200.
 */
package app.core

import androidx.dynamicanimation.animation.SpringForce

object DefaultSpecFactory : Function0<Any?> {
    override fun invoke(): Any {
        return SpringForce(0.0f).apply {
            setDampingRatio(0.75f)
            setStiffness(200.0f)
        }
    }
}
