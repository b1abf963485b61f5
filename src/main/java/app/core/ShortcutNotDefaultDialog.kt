/*
 * Sets up a fixed error dialog. Its okay button dismisses through DialogDismissListener, and its
 * cancel button has no listener.
 */
package app.core

import dralalio.launcher.R

object ShortcutNotDefaultDialog : Function1<DialogConfigBuilder, Unit> {
  override fun invoke(builder: DialogConfigBuilder) {
    builder.setTitleRes(R.string.error_unknown)
    builder.setMessageRes(R.string.error_shortcut_not_default)
    builder.setPositiveButton(R.string.button_okay, DialogDismissListener)
    builder.setNegativeButton(R.string.button_cancel, null)
  }
}
