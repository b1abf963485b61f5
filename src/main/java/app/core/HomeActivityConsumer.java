/*
 * Routes one result value into the home activity, and the kind chosen at construction decides how
 * that value is read. Kind 0 runs an activity task and then finishes the activity. Kind 1 replaces
 * the scrollbar sections, and kind 2 turns the scrollbar on or off. Any other kind applies theme
 * colors to the background, the scrollbar handle, the search field and the large floating button.
 */
package app.core;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;

import dralalio.launcher.scrollbar.ScrollbarHandle;
import dralalio.launcher.theming.BackgroundTintView;
import dralalio.launcher.ui.HomeActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public final class HomeActivityConsumer implements ResultConsumer {
   public final int kind;
   public final HomeActivity activity;

   public HomeActivityConsumer(HomeActivity activity, int kind) {
      this.kind = kind;

      this.activity = activity;
   }

   @Override
   public final void accept(Object o) {
      // Kinds 1, 2 and the default ignore a null value, but kind 0 casts the value and runs it
      // without a null check.
      switch(kind) {
         case 0: {
            Activity host = activity;
            ActivityTask task = (ActivityTask) o;
            task.execute(host);
            // finish comes after the task, so the task receives the activity before the activity
            // is closed.
            host.finish();
            return;
         }
         case 1: {
            List list = (List) o;
            if (list != null) {
               ScrollbarController controller = activity.getScrollbarController();
               // The new list is stored first, so updateSections and refresh both work from it.
               controller.sections = list;
               controller.updateSections();
               controller.refresh();
            }
            return;
         }
         case 2: {
            Boolean enabled = (Boolean) o;
            if (enabled != null) {
               ScrollbarController controller = activity.getScrollbarController();
               boolean value = enabled;
               // Only a real change triggers a refresh and an invalidate of the scrollbar view, so
               // setting the same value again causes no redraw.
               if (controller.enabled != value) {
                  controller.enabled = value;
                  controller.refresh();
                  controller.view.invalidate();
               }
            }
            return;
         }
         default: {
            ThemeColors colors = (ThemeColors) o;
            if (colors != null) {
               BackgroundTintView backgroundTintView = activity.backgroundTintView;
               backgroundTintView.setBackgroundColor(colors.backgroundColor);
               ScrollbarController controller = activity.getScrollbarController();
               int accentColor = colors.accentColor;
               int secondaryColor = colors.secondaryColor;
               // The handle's background gets the accent color, and its indicator and paint get
               // the secondary color.
               ScrollbarHandle handle = controller.handle;
               handle.indicatorColor = secondaryColor;
               // Older platforms have no tint lists, so fall back to a color filter
               boolean tintListSupported = Sdk.tintListSupported;
               if (tintListSupported) {
                  handle.setBackgroundTintList(ColorStateList.valueOf(accentColor));
               } else {
                  handle.getBackground().setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);
               }
               handle.paint.setColor(secondaryColor);
               handle.invalidate();
               SearchBar searchBar = activity.searchBar;
               int searchAccentColor = colors.accentColor;
               // The search field gets the same accent tint as the handle. Its hint color comes
               // from the secondary color and its text color from the text color.
               View view = searchBar.searchField;
               if (tintListSupported) {
                  view.setBackgroundTintList(ColorStateList.valueOf(searchAccentColor));
               } else {
                  view.getBackground().setColorFilter(searchAccentColor, PorterDuff.Mode.MULTIPLY);
               }
               searchBar.searchField.setHintTextColor(colors.secondaryColor);
               searchBar.searchField.setTextColor(colors.textColor);
               // The large button is tinted by the helper held in the launcher's iconCache field,
               // which receives the full color set.
               FabTintHelper fabTinter = activity.launcher().iconCache;
               FloatingActionButton fab = activity.largeFab;
               fabTinter.apply(fab, colors);
            }
            return;
         }
      }
   }
}
