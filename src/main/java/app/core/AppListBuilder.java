/*
 * Fills a bottom sheet with icon choices from an ImageRepository. It sets a title based on whether
 * iconPack is null, then walks the repository items in order. The "~divider~" entries become
 * dividers, and every other entry becomes a selection row whose icon is fetched lazily. After all
 * rows are added it installs an ItemsBuiltCallback listener.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppListBuilder extends Lambda
    implements Function1 {

    public final ImageRepository items;

    public AppListBuilder(ImageRepository repository) {
        super(1);
        items = repository;
    }

    @Override
    public Object invoke(Object p1) {
        BottomSheetBuilder $this$bottomSheet = (BottomSheetBuilder) p1;
        $this$bottomSheet.setTitle(items.iconPack == null ? dralalio.launcher.R.string.pref_icon_pack : dralalio.launcher.R.string.app_options_edit_icon);

        ImageRepository imageRepository = items;

        for (ImageTarget item : imageRepository.items) {
            int itemType;
            // Row type is 2 only when no icon pack is set and the key is not "~more~". For
            // example, with a pack set, every row gets type 4.
            if (imageRepository.iconPack == null && !Intrinsics.areEqual(item.key, "~more~"))
            {
                itemType = 2;
            } else {
                itemType = 4;
            }

            if (Intrinsics.areEqual(item.key, "~divider~")) {
                // The divider's position is the list size before adding it, so a divider following
                // three entries gets 3.
                $this$bottomSheet.items.add(new DividerItem($this$bottomSheet.items.size()));
            } else {
                // A row is marked selected only outside an icon pack, when its key equals the
                // repository's defaultLabel.
                boolean selected = imageRepository.iconPack == null && Intrinsics.areEqual(item.key, imageRepository.defaultLabel);
                // The icon is not loaded here; the builder later calls this function with a
                // Context and a Continuation to run ImageFetchCoroutine.
                Function2 icon = (context, continuation) -> ImageFetchCoroutineKt.ImageFetchCoroutine((Context) context, imageRepository, item, (Continuation) continuation);
                BottomSheetBuilder.addSelection$default($this$bottomSheet, itemType, item, 0, item.title, 0, null, icon, null, selected, false, 692, null);
            }
        }

        // The listener is set only after the loop, so the callback sees the full item list.
        BottomSheetBuilder.setListener$default($this$bottomSheet, false, false, new ItemsBuiltCallback($this$bottomSheet, this.items), 3, null);
        return Unit.INSTANCE;
    }
}
