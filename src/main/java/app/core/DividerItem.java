/*
 * List entry that carries only its type and always inflates the sheet divider layout.
 */
package app.core;

import dralalio.launcher.R;

public final class DividerItem extends ListItem {
   public DividerItem(int type) {
      super(type);
   }

   @Override
   public int getLayoutResId() {
      return R.layout.dialog_sheet_tile_divider;
   }
}
