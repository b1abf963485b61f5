/*
 * Holds a parsed animation: bounds, frame range and rate, layers with an id lookup, precomps,
 * fonts, markers, glyphs and images. Warnings are logged and kept in a set, so a repeated message
 * is stored once, and duration and marker lookup are computed from these fields.
 */
package app.core;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {
  public final PerformanceTracker performanceTracker = new PerformanceTracker();
  public final HashSet<String> warnings = new HashSet<>();

  public Rect bounds;
  public float frameRate;
  public float startFrame;
  public float endFrame;
  public LongSparseArray<Layer> layerMap;
  public Map<String, List<Layer>> precomps;
  public Map<String, Font> fonts;
  public List<Marker> markers;
  public SparseArrayCompat<FontCharacter> characters;
  public Map<String, LottieImageAsset> images;
  public List<Layer> layers;
  public int warningCount = 0;


  public boolean hasDashPattern;

  public void addWarning(String warning) {
    Logger.warning(warning);
    warnings.add(warning);
  }

  public float getDurationFrames() {
    return endFrame - startFrame;
  }

  public float getDuration() {
    // Example: frames 0 to 60 at 30 fps give 60 / 30 * 1000 = 2000; the cast to long drops
    // fractional milliseconds before the result is widened back to float.
    return (long) (getDurationFrames() / frameRate * 1000);
  }

  public Layer getLayerById(long id) {
    // Yields null when no layer has this id.
    return layerMap.get(id, null);
  }

  public Marker getMarker(String markerName) {
    int size = markers.size();
    for (int i = 0; i < size; i++) {
      Marker marker = markers.get(i);
      boolean matches = marker.name.equalsIgnoreCase(markerName);
      // A stored name may end with a carriage return.
      if (!matches && marker.name.endsWith("\r")) {
        // Example: a stored name "Intro\r" fails the direct comparison, then its trimmed form
        // "Intro" matches "intro".
        matches = marker.name.substring(0, marker.name.length() - 1).equalsIgnoreCase(markerName);
      }
      if (matches) {
        return marker;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("LottieComposition:\n");
    for (Layer layer : layers) {
      sb.append(layer.toString("\t"));
    }
    return sb.toString();
  }
}
