/*
 * Contract for a popup list: show, dismiss, query whether it is showing and reach its ListView.
 */
package app.core;

import android.widget.ListView;

public interface ListPopup {
   void dismiss();

   ListView getListView();

   boolean isShowing();

   void show();
}
