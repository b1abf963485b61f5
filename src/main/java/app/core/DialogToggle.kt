@file:JvmName("DialogToggle")

package app.core

/**
 * Gives a dialog the pair of buttons that switch a pro-gated feature: with pro, "keep enabled" /
 * "disable" (or "enable" / "keep disabled") run onEnabled or onDisabled when the state changes;
 * without pro, the buttons lead to the upgrade and only "disable" stays. Built on configureToggle.
 */
fun DialogConfigBuilder.addToggle(
    promotion: HomePromotion,
    enabled: Boolean,
    onEnabled: (ItemState) -> Unit,
    onDisabled: (ItemState) -> Unit
) {
    DialogConfigBuilder.configureToggle(this, promotion, enabled, false, null, { state: ItemState, on: Boolean ->
        if (on) onEnabled(state) else onDisabled(state)
    }, 0)
}
