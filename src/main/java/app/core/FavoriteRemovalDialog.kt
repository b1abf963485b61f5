/*
 * Sets up a confirmation dialog that cannot be dismissed. It shows the item's icon, a message
 * built from its title, and two buttons: confirm, and a cancel with no listener.
 */
package app.core

import dralalio.launcher.R

class FavoriteRemovalDialog(
  private val item: ActiveStateItem
) : Function1<DialogConfigBuilder, Unit> {
  override fun invoke(builder: DialogConfigBuilder) {
    builder.setTitleRes(R.string.app_options_shortcut_add)
    builder.iconLoader = IconLoader(item, null)
    builder.dismissOnTouchOutside = false
    // The item's title fills the format argument of the message string.
    builder.message = builder.context.getString(R.string.app_options_also_remove_from_favorites, item.title)
    builder.dismissible = false
    builder.setPositiveButton(R.string.button_sure)
    builder.setNegativeButton(R.string.button_cancel, null)
  }
}
