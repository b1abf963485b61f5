/*
 * Orders minutely precipitation points by ascending dt so buildPrecipitationPeriods scans them in
 * time order; other element types fail the cast.
 */
package app.core;

import dralalio.launcher.backend.model.common.MinutelyWeatherDataPoint;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class MinutelyTimeComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((MinutelyWeatherDataPoint)first).dt, ((MinutelyWeatherDataPoint)second).dt);
   }
}
