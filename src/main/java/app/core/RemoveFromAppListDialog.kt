/*
 * Sets up a confirmation dialog for removing an item from the app list. It cannot be dismissed by
 * an outside touch or otherwise, and it shows the item's icon and a message built from its title.
 */
package app.core

import dralalio.launcher.R

class RemoveFromAppListDialog(
  private val item: ActiveStateItem
) : Function1<DialogConfigBuilder, Unit> {
  override fun invoke(builder: DialogConfigBuilder) {
    builder.setTitleRes(R.string.app_options_app_list_blacklist_add_shortcut)
    builder.iconLoader = IconLoader(item, null)
    builder.dismissOnTouchOutside = false
    builder.message = builder.context.getString(
      R.string.app_options_remove_from_app_list_summary,
      item.title
    )
    builder.dismissible = false
    // The confirm button reuses the title's string resource.
    builder.setPositiveButton(R.string.app_options_app_list_blacklist_add_shortcut)
    builder.setNegativeButton(R.string.button_cancel, null)
  }
}
