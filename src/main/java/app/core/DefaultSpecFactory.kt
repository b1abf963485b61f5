package app.core

object DefaultSpecFactory : Function0<Any?> {
    /**
     * Builds a new spec on every call, so callers never share one instance.
     */
    override fun invoke(): Any {
        return SpringParams(0.0f).apply {
            setDampingRatio(0.75f)
            setStiffness(200.0f)
        }
    }
}
