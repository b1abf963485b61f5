/*
 * Checks that the backend models encode and decode under kotlinx.serialization's Json.Default in
 * the shape the app's wire format needs. Each test calls a model's generated Companion serializer
 * directly from Java: one full UsageReport round trip, two takeout answers decoded from literal
 * JSON, and a weather answer that leaves most of its lists out. Json.Default rejects unknown keys,
 * and it rejects missing properties that have no default. So every literal here also pins which
 * keys the models declare and which have defaults.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dralalio.launcher.backend.model.common.TakeoutRequestError;
import dralalio.launcher.backend.model.common.TakeoutRequestErrorResponse;
import dralalio.launcher.backend.model.common.TakeoutRequestOkResponse;
import dralalio.launcher.backend.model.common.UsageReport;
import dralalio.launcher.backend.model.common.UsageReport$Activity;
import dralalio.launcher.backend.model.common.UsageReport$FeedEntry;
import dralalio.launcher.backend.model.common.UsageReport$Launch;
import dralalio.launcher.backend.model.common.UsageReport$Notification;
import dralalio.launcher.backend.model.common.UsageReport$SurveyResult;
import dralalio.launcher.backend.model.common.WeatherResponse;
import java.util.Collections;
import java.util.UUID;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend models through their first-commit serializers, as the app sends and reads them. */
@RunWith(RobolectricTestRunner.class)
public class BackendModelTest {
    @Test
    public void usageReportRoundTripsThroughItsSerializer() {
        // One entry in each nested list, with some null fields, so the round trip covers every
        // nested serializer and nullable values, not just the top-level numbers.
        UsageReport report = new UsageReport(UUID.fromString("123e4567-e89b-12d3-a456-426614174000"), 498, 3000L, 1000L, 2999L, 60, 3,
                Collections.singletonList(new UsageReport$FeedEntry("a.b", null, 1, 2, 3, 0)),
                Collections.singletonList(new UsageReport$Launch("a.b", "a.b.Main", 0, 1500L, 60, 12, 4)),
                Collections.singletonList(new UsageReport$Notification("c.d", 1100L, 1200L, 60, 2, "msg", null, 3, 0)),
                Collections.singletonList(new UsageReport$Activity(1, 1000L, 500L, 60, 0)),
                Collections.singletonList(new UsageReport$SurveyResult(0, "overuse", 4, 2000L, 60, 0)));
        String json = Json.Default.encodeToString(UsageReport.Companion.serializer(), report);
        // The UUID must be written as a plain JSON string under usageId; the json itself is the
        // failure message, so a mismatch shows the whole output.
        assertTrue(json, json.contains("\"usageId\":\"123e4567-e89b-12d3-a456-426614174000\""));
        // Passes only if decoding yields an object equal to the original, so any field the
        // serializer drops or renames fails here.
        assertEquals(report, Json.Default.decodeFromString(UsageReport.Companion.serializer(), json));
    }

    @Test
    public void takeoutAnswersDecode() {
        assertEquals("http://h/takeout/x", Json.Default.decodeFromString(TakeoutRequestOkResponse.Companion.serializer(),
                "{\"takeoutUrl\":\"http://h/takeout/x\"}").takeoutUrl);
        // The enum decodes from its constant's name given as a JSON string.
        assertEquals(TakeoutRequestError.NO_SUCH_REPORT, Json.Default.decodeFromString(TakeoutRequestErrorResponse.Companion.serializer(),
                "{\"error\":\"NO_SUCH_REPORT\"}").error);
    }

    @Test
    public void weatherLeavesOutOptionalElements() {
        WeatherResponse weather = Json.Default.decodeFromString(WeatherResponse.Companion.serializer(),
                "{\"timestamp\":5,\"provider\":\"p\",\"lat\":\"1\",\"long\":\"2\",\"lang\":\"en\","
                        + "\"forecast\":{\"current\":{\"dt\":7,\"temp\":20.5,\"feels_like\":19.0}}}");
        assertEquals("2", weather.lon);
        // The key long fills lon and feels_like fills feelsLike; 19.0 is exact as a float, so a
        // zero delta is enough.
        assertEquals(19.0f, weather.forecast.current.feelsLike, 0f);
        // The JSON has no weather, hourly, daily or minutely keys, so decoding succeeds and yields
        // these empty lists only because the model declares empty defaults for them.
        assertTrue(weather.forecast.current.weather.isEmpty());
        assertTrue(weather.forecast.hourly.isEmpty() && weather.forecast.daily.isEmpty() && weather.forecast.minutely.isEmpty());
    }
}
