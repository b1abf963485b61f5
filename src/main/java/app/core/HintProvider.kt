package app.core

/**
 * A view that supplies the hint text for the input connections of the views inside it.
 */
interface HintProvider {
    val hint: CharSequence?
}
