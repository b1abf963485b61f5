@file:JvmName("LocationOptions")

package app.core

/** The forms of BottomSheetBuilder's rows that the weather location sheet (promptWeatherLocation) uses. */
fun BottomSheetBuilder<*>.addDescription(textRes: Int) = addMessage(context.getText(textRes), false)

/**
 * A radio row whose id is [enabled], the location's kind (true automatic); it can be picked only
 * when [enabled], so the fixed location is offered disabled.
 */
fun BottomSheetBuilder<Boolean>.addOption(enabled: Boolean, label: Int, summary: Int = 0) =
    addSelection(2, enabled, context.getText(label), if (summary == 0) null else context.getText(summary), null, null, false, enabled)

/** [listener] hears the chosen ids; with [safeExecution] the sheet closes on a choice. */
fun BottomSheetBuilder<Boolean>.showOptions(listener: (Collection<Boolean>) -> Unit, safeExecution: Boolean) {
    this.listener = listener
    dismissible = safeExecution
}
