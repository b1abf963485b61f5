package app.core

/**
 * The claim that a token lacks: it has no value.
 */
class EmptyClaim : JwtToken.Claim {
    override val value: String? get() = null
}
