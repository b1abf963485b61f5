/*
 * Sets up a dialog that announces a created folder. Its body is a shortcut-preview layout, filled
 * from the item by ShortcutPreviewContent, and its only button is an acknowledgement.
 */
package app.core

import dralalio.launcher.R

class FolderCreatedDialog(
  private val item: LauncherItem
) : Function1<DialogConfigBuilder, Unit> {
  override fun invoke(builder: DialogConfigBuilder) {
    builder.setTitleRes(R.string.pop_up_folder_created)
    val preview = ShortcutPreviewContent(item)
    builder.layoutRes = R.layout.dialog_content_shortcut_preview
    builder.contentBinder = preview
    builder.setPositiveButton(R.string.button_great)
  }
}
