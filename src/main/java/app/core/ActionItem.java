/*
 * Builds a home-page card from a title, subtitle, icon, sort order and click callback, taking each
 * one from a resource or from a given value as a bitmask of defaults picks. The public constructor
 * resolves text and icon through the static helpers, then the private one hands a wrapped model to
 * the parent and stores the fields; type and observer come from the settings pair in the args.
 * Binding a view invokes the callback and records usage, and updating a holder shows the stored
 * text and hides the icon view when there is no icon.
 */
package app.core;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import dralalio.launcher.R;

public final class ActionItem extends WrappedItem implements ActionItemSpec {
   public final CharSequence title;
   public final Drawable icon;
   public final Function2<ActionItem, View, Unit> onClick;
   public final int sortOrder;
   public final boolean enabled;
   public final UsageObserver observer;
   public final SuggestionType type;

   // each set bit of defaults replaces the matching argument with its default value
   public ActionItem(ActionItemArgs args, int titleRes, CharSequence title, int subtitleRes, CharSequence subtitle, int iconRes, Drawable icon, int sortOrder, Function2 onClick, int defaults) {
      // The three resolvers run before the private constructor, so any resource lookup uses
      // args.host's context at construction time.
      this(args, resolveTitle(args, titleRes, title, defaults), resolveSubtitle(args, subtitleRes, subtitle, defaults), resolveIcon(args, iconRes, icon, defaults), sortOrder, onClick, defaults);
   }

   private ActionItem(ActionItemArgs args, CharSequence title, CharSequence subtitle, Drawable icon, int sortOrder, Function2 onClick, int defaults) {
      // The item id is a fixed base plus the ordinal of the settings type, so items of different
      // SuggestionType values get different ids.
      super(args.host, 3, createModel(args, title, icon), 274877906944L + args.settings.first.ordinal(), null, 16);
      int order;
      // Bit 128 overrides the given sort order with 7; defaults 128 with sortOrder 2 stores 7.
      if ((defaults & 128) != 0) {
         order = 7;
      } else {
         order = sortOrder;
      }

      this.title = subtitle;
      this.icon = icon;
      this.sortOrder = order;
      this.onClick = onClick;
      this.enabled = true;
      BindingPair settings = args.settings;
      this.observer = settings.second;
      this.type = settings.first;
   }

   private static final NoWidgetItemModel createModel(ActionItemArgs args, CharSequence title, Drawable icon) {
      NoWidgetItemModel model = new NoWidgetItemModel(args.host, 0, TextHelper.wrapText(title), 0, icon, null, 0, false, false, 490);
      ItemKeys keys = ItemKeys.INSTANCE;
      return model;
   }

   private static final CharSequence resolveTitle(ActionItemArgs args, int titleRes, CharSequence title, int defaults) {
      int res;
      // Bit 4 reads the title from resources by res, otherwise the title argument is used
      // unchanged; bit 2 sets that res to 0.
      if ((defaults & 2) != 0) {
         res = 0;
      } else {
         res = titleRes;
      }

      CharSequence result;
      if ((defaults & 4) != 0) {
         LauncherInitializer host = args.host;
         result = host.context.getString(res);
      } else {
         result = title;
      }

      return result;
   }

   private static final CharSequence resolveSubtitle(ActionItemArgs args, int subtitleRes, CharSequence subtitle, int defaults) {
      int res;
      // Bit 8 swaps in R.string.button_okay and bit 16 loads the string for the chosen id, so
      // defaults 24 gives the button_okay text whatever subtitle was passed.
      if ((defaults & 8) != 0) {
         res = R.string.button_okay;
      } else {
         res = subtitleRes;
      }

      CharSequence result;
      if ((defaults & 16) != 0) {
         LauncherInitializer host = args.host;
         result = host.context.getString(res);
      } else {
         result = subtitle;
      }

      return result;
   }

   private static final Drawable resolveIcon(ActionItemArgs args, int iconRes, Drawable icon, int defaults) {
      Drawable result;
      // Only bit 64 loads a drawable; with it, bit 32 forces id 0 and the result is null, so
      // defaults 96 yields no icon while 64 with a nonzero iconRes loads that resource.
      if ((defaults & 64) != 0) {
         int res;
         if ((defaults & 32) != 0) {
            res = 0;
         } else {
            res = iconRes;
         }

         Drawable loaded;
         if (res != 0) {
            Context context = args.host.context;
            loaded = ContextCompat.getDrawable(context, res);
         } else {
            loaded = null;
         }

         result = loaded;
      } else {
         result = icon;
      }

      return result;
   }

   @Override
   public final void bindView(ReusableViewHolder holder, View view) {
      // The parent binds first, then the callback gets this item and the view, and every bind
      // reports type and observer to UsageTracker.
      super.bindView(holder, view);
      this.onClick.invoke(this, view);
      UsageTracker.INSTANCE.record(this.type, this.observer);
   }

   /** A card takes the home page's place for cards, apart from the item rows. */
   @Override
   public Enum<?> key() {
      return HomeRowKind.PROMPT;
   }

   /** Among the cards by sort order, then type, so that no two cards take one place. */
   @Override
   public int sortOrder() {
      // With N SuggestionType constants, sortOrder 2 and ordinal 1 give 2N+1; as an ordinal is
      // below N, each sortOrder keeps its own range, here 2N to 3N-1.
      return this.sortOrder * SuggestionType.values().length + this.type.ordinal();
   }

   @Override
   public final int getSortOrder() {
      return this.sortOrder;
   }

   @Override
   public final int getType() {
      return this.type.ordinal();
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public final void updateViewHolder(ReusableViewHolder holder) {
      super.updateViewHolder(holder);
      if (!(holder instanceof ItemHolder)) {
         String message = Intrinsics.stringPlus("Failed requirement for ", holder);
         throw new IllegalArgumentException(message.toString());
      }
      ItemHolder itemHolder = (ItemHolder)holder;
      itemHolder.titleView.setVisibility(0);
      itemHolder.titleView.setText(this.title);
      int visibility;
      // 0 is View.VISIBLE and 8 is View.GONE, so a null icon removes the icon view from the layout
      // instead of leaving blank space.
      if (this.icon != null) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      itemHolder.iconView.setVisibility(visibility);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("");
      builder.append(this.type);
      builder.append('}');
      return builder.toString();
   }
}
