package dralalio.launcher.ui;

import android.graphics.Rect;

import androidx.lifecycle.LiveData;

import app.core.CollectionHelpers;
import app.core.EmptyItems;
import app.core.SettableLiveData;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TouchRegions {
    public final SettableLiveData<List<Rect>> regionsMutable = new SettableLiveData<>();
    public final LiveData<List<Rect>> regions = regionsMutable;
    public final Set<RegionKind> activeKinds = EnumSet.noneOf(RegionKind.class);
    /**
     * The EnumMap iterates in RegionKind declaration order, which fixes the order of published
     * rects.
     */
    public final Map<RegionKind, List<Rect>> regionsByKind = new EnumMap<>(RegionKind.class);

    public final void publishRegions() {
        List<Rect> value;
        // While any kind is active, an empty list is published instead of the stored regions.
        if (!activeKinds.isEmpty()) {
            value = EmptyItems.INSTANCE;
        } else {
            var list = new ArrayList<Rect>();
            for (var rects : regionsByKind.values()) {
                CollectionHelpers.addAll(list, rects);
            }
            value = list;
        }

        regionsMutable.update(value);
    }
}
