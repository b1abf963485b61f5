package app.core;

import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class HourlyTimeComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Orders hourly points by time (dt), ascending. Any other element type fails the cast.
      return ComparisonsKt.compareValues(((HourlyWeatherDataPoint)first).dt, ((HourlyWeatherDataPoint)second).dt);
   }
}
