/*
 * Collects touch rectangles per RegionKind and publishes their combined list through LiveData.
 * Callers update regionsByKind or activeKinds and then call publishRegions to push the result.
 */
package dralalio.launcher.ui;

import android.graphics.Rect;

import androidx.lifecycle.LiveData;

import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TouchRegions {
    public final MutableLiveData<List<Rect>> regionsMutable = new MutableLiveData<>();
    /**
     * Exposes the same object read-only, so observers cannot post values.
     */
    public final LiveData<List<Rect>> regions = regionsMutable;
    public final Set<RegionKind> activeKinds = EnumSet.noneOf(RegionKind.class);
    public final Map<RegionKind, List<Rect>> regionsByKind = new EnumMap<>(RegionKind.class);

    public final void publishRegions() {
        List<Rect> value;
        // While any kind is active, the published list is empty; otherwise it joins every kind's
        // rectangles, DIALOG before ALPHABET, since EnumMap iterates in ordinal order.
        if (!activeKinds.isEmpty()) {
            value = CollectionsKt.emptyList();
        } else {
            var list = new ArrayList<Rect>();
            for (var rects : regionsByKind.values()) {
                CollectionsKt.addAll(list, rects);
            }
            value = list;
        }

        // Koin may build the region's observers off the main thread: the value then follows on it.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) regionsMutable.setValue(value);
        else regionsMutable.postValue(value);
    }
}
