/*
 * Turns a weather forecast into short-range display data. The constructor merges the current
 * conditions with the hourly points in time order, findBracket finds the hourly points around a
 * moment, and interpolateHour builds a synthetic point between them. buildPrecipitationPeriods
 * splits the next 30 minutes of minutely precipitation into wet and dry intervals and gives each
 * an icon, temperature and probability, falling back to one interpolated period when no interval
 * exists. getNowcast takes the first such period and works out how long its temperature text and
 * icon stay valid. Times passed in are milliseconds, while point dt values are multiplied by 1000
 * to match.
 */
package app.core;

import dralalio.launcher.R;
import dralalio.launcher.backend.model.common.CurrentWeatherDataPoint;
import dralalio.launcher.backend.model.common.DailyWeatherDataPoint;
import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;
import dralalio.launcher.backend.model.common.MinutelyWeatherDataPoint;
import dralalio.launcher.backend.model.common.WeatherCondition;
import dralalio.launcher.backend.model.common.WeatherForecast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

public final class HourlyForecast {
   /**
    * Holds no state; the nested class declares only a private constructor.
    */
   public static final HourlyForecast.Companion Companion;
   public final WeatherForecast forecast;
   public final long baseTime;
   /**
    * Chooses between temp and imperialTemperature() each time a temperature is reported; it is not
    * final, so it can change after construction.
    */
   public boolean metric;
   /**
    * Current conditions plus every hourly point, sorted ascending by dt; never empty, because the
    * current point is always added.
    */
   public final ArrayList<HourlyWeatherDataPoint> hourlyPoints;

   public HourlyForecast(WeatherForecast forecast, long baseTime, boolean metric) {
      this.forecast = forecast;
      this.baseTime = baseTime;
      this.metric = metric;
      ArrayList<HourlyWeatherDataPoint> points = new ArrayList<>(forecast.hourly.size() + 1);
      HourlyWeatherDataPoint firstHour = CollectionsKt.firstOrNull(forecast.hourly);
      // The current conditions carry no precipitation probability, so the first hourly point's pop
      // is borrowed, or 0 when there are no hourly points.
      float precipitationProbability = firstHour != null ? firstHour.pop : 0.0F;
      CurrentWeatherDataPoint current = forecast.current;
      // the current conditions become the first hourly point
      HourlyWeatherDataPoint currentHour = new HourlyWeatherDataPoint(current.dt, current.temp, current.feelsLike, precipitationProbability, current.weather);
      points.add(currentHour);
      points.addAll(forecast.hourly);
      this.hourlyPoints = points;
      if (this.hourlyPoints.size() > 1) {
         // findBracket scans this list assuming ascending dt, so the order must hold before any
         // lookup.
         CollectionsKt.sortWith(this.hourlyPoints, new HourlyTimeComparator<>());
      }

   }

   /**
    * Finds the hourly points just before and just after the given time, or none when the time
    * lies outside the forecast.
    */
   public final Pair<HourlyWeatherDataPoint, HourlyWeatherDataPoint> findBracket(long time) {
      // Times more than 12 hours (43200000 ms) past the current observation, or more than one hour
      // past the last point, give (null, null). Example with points at 10:00, 11:00 and 12:00:
      // 10:30 gives (10:00, 11:00), 09:30 gives (null, 10:00), and 12:30 gives (null, 12:00).
      if (time <= this.forecast.current.dt * 1000L + 43200000L && !this.hourlyPoints.isEmpty() && time <= CollectionsKt.last(this.hourlyPoints).dt * 1000L + 3600000L) {
         Iterator<HourlyWeatherDataPoint> iterator = this.hourlyPoints.iterator();
         HourlyWeatherDataPoint previous = null;
         while (iterator.hasNext()) {
            HourlyWeatherDataPoint next = iterator.next();
            // The strict comparison means a time exactly on a point's dt pairs that point as
            // previous with the one after it.
            if (next.dt * 1000L > time) {
               return new Pair<>(previous, next);
            }

            previous = next;
         }

         return new Pair<>(null, CollectionsKt.last(this.hourlyPoints));
      }

      return new Pair<>(null, null);
   }

   public final HourlyWeatherDataPoint interpolateHour(long time) {
      Pair<HourlyWeatherDataPoint, HourlyWeatherDataPoint> bracket = this.findBracket(time);
      HourlyWeatherDataPoint before = bracket.getFirst();
      HourlyWeatherDataPoint after = bracket.getSecond();
      // A null before means the time lies before the first point or out of range, so after,
      // possibly null, is returned unchanged; equal start and end also fall through to that
      // return.
      if (before != null) {
         if (after == null) {
            return before;
         }

         long start = before.dt * 1000L;
         long end = after.dt * 1000L;
         if (start != end) {
            if (start >= end) {
               throw new IllegalArgumentException(start + " > " + end);
            }

            if (start > time || time > end) {
               throw new IllegalArgumentException("now (" + time + ") not in between " + start + " and " + end);
            }

            long span = end - start;
            if (span == 0L) {
               throw new IllegalArgumentException("Can't reverse interpolate with domain size of 0");
            }

            // Example: before at 10:00, after at 11:00 and time 10:15 give a fraction of 0.25.
            float fraction = (float)(time - start) / span;
            float beforeTemperature = before.temp;
            float temperature = Interpolation.lerp(after.temp, beforeTemperature, fraction, beforeTemperature);
            float beforeApparent = before.feelsLike;
            float apparentTemperature = Interpolation.lerp(after.feelsLike, beforeApparent, fraction, beforeApparent);
            WeatherCondition condition;
            // The condition is not blended: the nearer point wins, so 10:15 takes before's
            // condition and 10:45 takes after's.
            if (fraction < 0.5F) {
               condition = before.mainCondition();
            } else {
               condition = after.mainCondition();
            }

            List conditions;
            if (condition != null) {
               conditions = Collections.singletonList(condition);
            } else {
               conditions = null;
            }

            List interpolatedConditions = conditions == null ? CollectionsKt.emptyList() : conditions;
            float beforeProbability = before.pop;
            float probability = Interpolation.lerp(after.pop, beforeProbability, fraction, beforeProbability);
            // dt is rebuilt in seconds from the millisecond time, and the result holds at most one
            // condition.
            return new HourlyWeatherDataPoint(time / 1000L, temperature, apparentTemperature, probability, interpolatedConditions);
         }
      }

      return after;
   }

   public final ForecastEntry getNowcast(long time) {
      // Only the first period is built; when one exists it must start exactly at time, which the
      // next check enforces.
      List<PrecipitationPeriod> periods = this.buildPrecipitationPeriods(time, true);
      if (periods.isEmpty()) {
         return null;
      }

      PrecipitationPeriod period = CollectionsKt.first(periods);
      if (!(period.startMillis == time && period.endMillis > time)) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      Pair<HourlyWeatherDataPoint, HourlyWeatherDataPoint> bracket = this.findBracket(time);
      HourlyWeatherDataPoint next = bracket.getSecond();
      long validUntil;
      if (next == null) {
         // With no following hour, the entry never expires on its own.
         validUntil = Long.MAX_VALUE;
      } else {
         // The entry can stay valid no longer than the period end or the next hourly point.
         validUntil = RangesKt.coerceAtMost(period.endMillis, next.dt * 1000L);
         int icon = period.icon;
         WeatherCondition condition = next.mainCondition();
         // the forecast icon changes half way to the next hour
         if (condition == null || icon != WeatherFormat.iconFor(condition)) {
            HourlyWeatherDataPoint previous = bracket.getFirst();
            if (previous != null) {
               // Example: previous at 10:00 and next at 11:00 give a midpoint of 10:30, which only
               // shortens validity while it is still ahead of time.
               long midpoint = (previous.dt * 1000L + next.dt * 1000L) / 2L;
               if (midpoint > time) {
                  validUntil = RangesKt.coerceAtMost(midpoint, validUntil);
               }
            }
         }

         float temperature = period.temperature;
         float nextTemperature;
         if (this.metric) {
            nextTemperature = next.temp;
         } else {
            nextTemperature = next.imperialTemperature();
         }

         // the shown temperature changes when the interpolated value crosses the rounding threshold
         if (MathKt.roundToInt(temperature) != MathKt.roundToInt(nextTemperature)) {
            // Example: 20.2 rising to 21.0 rounds to 20 and 21, so the threshold is 20.5 and the
            // fraction is (20.5 - 20.2) / 0.8 = 0.375; falling from 21.0 to 20.2 uses 20.499,
            // giving about 0.626.
            float threshold = MathKt.roundToInt(temperature) + (temperature > nextTemperature ? -0.501F : 0.5F);
            float delta = nextTemperature - temperature;
            if (delta == 0.0F) {
               throw new IllegalArgumentException("Can't reverse interpolate with domain size of 0");
            }

            long start = period.startMillis;
            // Assumes the temperature moves linearly from the period start to the next hour, so
            // the crossing time is the start plus that fraction of the span.
            validUntil = RangesKt.coerceAtMost((long)((next.dt * 1000L - start) * ((threshold - temperature) / delta) + start), validUntil);
         }
      }

      // The formatted value follows the metric flag, because period.temperature was chosen with
      // it.
      return new ForecastEntry(validUntil, WeatherFormat.formatTemperature(period.temperature), period.icon);
   }

   public final List<PrecipitationPeriod> buildPrecipitationPeriods(long time, boolean firstOnly) {
      // The look-ahead window is 30 minutes (1800000 ms), and every interval ends no later than
      // this horizon.
      long horizon = time + 1800000L;
      if (this.hourlyPoints.isEmpty()) {
         return CollectionsKt.emptyList();
      }

      // A sorted copy lets the scan below treat the points in time order.
      Collection minutely = CollectionsKt.sortedWith(this.forecast.minutely, new MinutelyTimeComparator<>());
      List intervals;
      if (!minutely.isEmpty()) {
         // split the minutely forecast into wet and dry intervals
         ArrayList<RainInterval> found = new ArrayList<>(3);
         Iterator iterator = minutely.iterator();
         // intervalStart opens the current interval; changeTime equals intervalStart when no
         // change is pending, and otherwise marks when the opposite state began.
         long intervalStart = time;
         long changeTime = intervalStart;
         Boolean raining = null;
         float peakIntensity = 0.0F;
         while (true) {
            if (iterator.hasNext()) {
               MinutelyWeatherDataPoint point = (MinutelyWeatherDataPoint)iterator.next();
               long pointTime = point.dt * 1000L;
               // Points at or before time are skipped; a point past the horizon ends the scan
               // through the fall-through below.
               if (pointTime <= time) {
                  continue;
               }

               if (pointTime <= horizon) {
                  float intensity = point.precipitation;
                  boolean wet;
                  // Intensities above 0.1 count as wet.
                  if (intensity > 0.1F) {
                     wet = true;
                  } else {
                     wet = false;
                  }

                  peakIntensity = RangesKt.coerceAtLeast(peakIntensity, intensity);
                  // The first point in the window sets the state of the opening interval.
                  if (raining == null) {
                     raining = wet;
                  }

                  if (!Intrinsics.areEqual(raining, wet)) {
                     if (changeTime > intervalStart) {
                        // a change has to last three minutes before it ends the interval
                        if (pointTime >= changeTime + 180000L) {
                           // The closing interval has the opposite state to wet, so it carries
                           // peakIntensity only when it was the wet one.
                           found.add(new RainInterval(intervalStart, changeTime, !wet ? peakIntensity : 0.0F));
                           if (firstOnly) {
                              // With firstOnly, the scan stops after the first closed interval,
                              // and the open interval is never added.
                              break;
                           }

                           if (!wet) {
                              peakIntensity = 0.0F;
                           }

                           raining = wet;
                           intervalStart = changeTime;
                        }
                     } else {
                        changeTime = pointTime;
                     }
                  } else if (changeTime > intervalStart) {
                     // Returning to the current state within three minutes cancels the pending
                     // change.
                     changeTime = intervalStart;
                  }

                  continue;
               }
            }

            // Reached when the points run out or pass the horizon; the open interval is closed at
            // the horizon with its peak if wet.
            float intensity = Intrinsics.areEqual(raining, Boolean.TRUE) ? peakIntensity : 0.0F;
            found.add(new RainInterval(intervalStart, horizon, intensity));
            break;
         }

         intervals = found;
      } else {
         intervals = CollectionsKt.emptyList();
      }

      if (intervals.isEmpty()) {
         // Without minutely intervals, a single period comes from the interpolated hour; it is
         // empty when there is no point, condition or icon.
         HourlyWeatherDataPoint point = this.interpolateHour(time);
         if (point == null) {
            return CollectionsKt.emptyList();
         }

         WeatherCondition condition = point.mainCondition();
         Integer icon;
         if (condition == null) {
            icon = null;
         } else {
            icon = WeatherFormat.iconFor(condition);
         }

         if (icon == null) {
            return CollectionsKt.emptyList();
         }

         int iconValue = icon;
         float temperature = this.metric ? point.temp : point.imperialTemperature();
         // The fallback period is marked dry with zero probability and spans time to the horizon.
         return Collections.singletonList(new PrecipitationPeriod(iconValue, temperature, 0.0F, false, time, horizon));
      }

      ArrayList<PrecipitationPeriod> periods = new ArrayList<>(firstOnly ? 1 : intervals.size());
      for (RainInterval interval : (List<RainInterval>)intervals) {
         HourlyWeatherDataPoint point = this.interpolateHour(interval.start);
         PrecipitationPeriod period;
         WeatherCondition condition;
         if (point != null && (condition = point.mainCondition()) != null) {
            HostScope.Companion locator = HostScope.Companion;
            // Type 1 is treated as no precipitation throughout this method.
            boolean forecastWet = locator.precipitationTypeOf(condition) != 1;
            // Dry intervals are built with intensity 0, so any other value means measured
            // precipitation.
            boolean measuredWet = interval.intensity != 0.0F;
            int icon;
            // When the minutely data and the hourly condition agree, the condition's own icon is
            // used; otherwise an icon is derived from a type.
            if (forecastWet == measuredWet) {
               icon = WeatherFormat.iconFor(condition);
            } else {
               int type;
               if (measuredWet) {
                  // look for the kind of precipitation in the surrounding hours, then in the day
                  LongRange window = new LongRange(interval.start - 3600000L, interval.end + 14400000L);
                  type = 1;
                  for (HourlyWeatherDataPoint hour : this.hourlyPoints) {
                     long hourTime = hour.dt * 1000L;
                     if (!(window.getFirst() <= hourTime && hourTime <= window.getLast())) {
                        continue;
                     }

                     WeatherCondition hourCondition = hour.mainCondition();
                     if (hourCondition == null) {
                        continue;
                     }

                     type = HostScope.Companion.precipitationTypeOf(hourCondition);
                     // The first hour in the window with a type other than 1 decides; if none has
                     // one, type stays 1.
                     if (type != 1) {
                        break;
                     }
                  }

                  if (type == 1) {
                     Iterator<DailyWeatherDataPoint> days = this.forecast.daily.iterator();
                     DailyWeatherDataPoint day = null;
                     while (days.hasNext()) {
                        DailyWeatherDataPoint candidate = days.next();
                        long offset = interval.start - candidate.dt * 1000L;
                        // Picks the first daily point whose dt is at or before the interval start
                        // and at most one day plus 1 ms earlier.
                        if (0L <= offset && offset < 86400001L) {
                           day = candidate;
                           break;
                        }
                     }

                     if (day != null) {
                        WeatherCondition dayCondition = day.mainCondition();
                        if (dayCondition != null) {
                           type = HostScope.Companion.precipitationTypeOf(dayCondition);
                        }
                     }
                  }

                  if (type == 1) {
                     // fall back to guessing the kind of precipitation from the temperature
                     float temperature = point.temp;
                     // Above 2.4 gives type 2, below about -0.2 gives type 3, and anything between
                     // gives type 4; for example, a point.temp of 1.0 gives type 4.
                     if (temperature > 2.4F) {
                        type = 2;
                     } else if (temperature < -0.19999999F) {
                        type = 3;
                     } else {
                        type = 4;
                     }
                  }

                  if (type == 1) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }
               } else {
                  // Measured dry while the forecast is wet uses type 1 for the icon.
                  type = 1;
               }

               // TileTypes.typeOf maps the type to one of five cases, each tied to a drawable.
               switch (TileTypes.typeOf(type)) {
               case 0:
                  icon = R.drawable.ic_weather_cloudy;
                  break;
               case 1:
                  icon = R.drawable.ic_weather_rain_light;
                  break;
               case 2:
                  icon = R.drawable.ic_weather_snow;
                  break;
               case 3:
                  icon = R.drawable.ic_weather_sleet;
                  break;
               case 4:
                  icon = R.drawable.ic_weather_thunderstorm;
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
               }
            }

            float temperature;
            if (this.metric) {
               temperature = point.temp;
            } else {
               temperature = point.imperialTemperature();
            }

            float probability;
            if (measuredWet) {
               // The probability is pushed to agree with the measurement: at least 0.5 when wet
               // and at most 0.5 when dry, so a pop of 0.2 on a wet interval becomes 0.5.
               probability = RangesKt.coerceAtLeast(point.pop, 0.5F);
            } else {
               probability = RangesKt.coerceAtMost(point.pop, 0.5F);
            }

            period = new PrecipitationPeriod(icon, temperature, probability, measuredWet, interval.start, interval.end);
         } else {
            // Intervals whose start has no interpolated point or no condition are dropped.
            period = null;
         }

         if (period != null) {
            periods.add(period);
            if (firstOnly) {
               // firstOnly returns as soon as one usable period exists, skipping later intervals.
               return periods;
            }
         }
      }

      return periods;
   }

   static {
      Companion = new HourlyForecast.Companion();
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
