/*
 * Drives the at-a-glance sources of the started launcher through its preferences, broadcasts and a
 * calendar provider. Each test turns a source on by committing its preference, then polls the
 * published info, idling the main looper, until the data shows up. Events serves as the calendar
 * provider and returns one event whose start comes from the shared static time, which each
 * calendar test sets before registering it. Later steps check turning a source off, opening the
 * calendar directly, the permission card and a card window that opens between reloads.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.CalendarContract;
import android.view.View;

import app.core.ActionItem;
import app.core.ActionItemArgs;
import app.core.AtAGlanceManager;
import app.core.BatteryStatusReceiver;
import app.core.BindingPair;
import app.core.LauncherInitializer;
import app.core.SuggestionType;
import dralalio.launcher.core.LauncherApplication;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The at-a-glance sources as the started app runs them: a preference turns a source on, its data
 * reaches the published snapshot, and turning it off takes it out; a tap opens the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class AtAGlanceTest {
    /**
     * Every Events query reads this start time. It is static because Robolectric builds the
     * provider itself, so each test sets it before registering the provider.
     */
    static long start;

    /** The calendar provider with one event: "Dentist", from start for an hour. */
    public static class Events extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The cursor takes the caller's projection as its columns and the row is filled by
            // position. The projection must therefore have exactly eight columns in this order, or
            // MatrixCursor throws.
            MatrixCursor cursor = new MatrixCursor(p);
            cursor.addRow(new Object[] {7L, "Dentist", "", start, start + 3_600_000L, 0, "UTC", 0});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Waits up to ten seconds for done, idling the main looper each round so posted updates run.
     * The assertion fails the test on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no update within 10 s", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void batteryChangesShowWhileTheBatteryRowIsOn() throws InterruptedException {
        LauncherInitializer launcher = LauncherApplication.getInstance(RuntimeEnvironment.getApplication());
        // The started app stays across tests: its own application is the one it listens on.
        Application app = (Application) launcher.context;
        AtAGlanceManager glance = launcher.homeSettings;
        // The commit writes at once. The source is checked on the very next line without idling,
        // so turning the preference on builds it as part of handling the change.
        launcher.preferences.edit().putBoolean("dralalio.launcher.key.SHOW_BATTERY", true).commit();
        assertNotNull(glance.battery);

        // Level 37 of scale 50 is 37 / 50 = 0.74, which the receiver shows as "74%". The charging
        // status gives the true flag.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        await(() -> glance.info.battery != null);
        assertEquals(new BatteryStatusReceiver.BatteryStatus("74%", true), glance.info.battery);

        // Turning it off takes effect at once: both the source and its published value are cleared
        // before any idling.
        launcher.preferences.edit().putBoolean("dralalio.launcher.key.SHOW_BATTERY", false).commit();
        assertNull(glance.battery);
        assertNull(glance.info.battery);
    }

    @Test
    public void theComingEventShowsAndATapOpensTheCalendarAtNow() throws InterruptedException {
        LauncherInitializer launcher = LauncherApplication.getInstance(RuntimeEnvironment.getApplication());
        Application app = (Application) launcher.context;
        // The event starts one hour ahead, so it is still coming when the source reads it.
        start = System.currentTimeMillis() + 3_600_000L;
        // Registers Events under the calendar authority, so the calendar source's queries reach
        // it.
        Robolectric.setupContentProvider(Events.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        AtAGlanceManager glance = launcher.homeSettings;

        launcher.preferences.edit().putBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", true).commit();
        await(() -> glance.info.calendarEvent != null);
        assertEquals("Dentist", glance.info.calendarEvent.nextEvent.title);

        launcher.preferences.edit().putBoolean("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", true).commit();
        // Taken before the tap, so the time in the URI's last segment must be at least this value.
        // That shows the calendar opens at the moment of the tap, not at the event's start.
        long before = System.currentTimeMillis();
        glance.openCalendar();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String time = intent.getData().toString();
        assertTrue(time, time.startsWith("content://com.android.calendar/time/"));
        assertTrue(Long.parseLong(intent.getData().getLastPathSegment()) >= before);
    }

    @Test
    public void theCalendarCardsButtonShowsTheComingEventOnceAccessIsGiven() throws InterruptedException {
        LauncherInitializer launcher = LauncherApplication.getInstance(RuntimeEnvironment.getApplication());
        Application app = (Application) launcher.context;
        start = System.currentTimeMillis() + 3_600_000L;
        Robolectric.setupContentProvider(Events.class, CalendarContract.AUTHORITY);
        AtAGlanceManager glance = launcher.homeSettings;
        // Without access no event is read and the card asks for it.
        launcher.preferences.edit().putBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", true).commit();
        // One idle runs the work from the preference change. Without permission, the event stays
        // unread.
        ShadowLooper.idleMainLooper();
        assertNull(glance.info.calendarEvent);
        SuggestionType type = SuggestionType.GRANT_CALENDAR_PERMISSION;
        // Builds the card for the permission suggestion, with null as the binding pair's second
        // value.
        ActionItem card = launcher.eventBus.createCard(type, new ActionItemArgs(launcher, new BindingPair(type, null)));

        // Access is granted before the tap, so handling the click can read the event.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        card.onClick.invoke(card, new View(app));
        await(() -> glance.info.calendarEvent != null);
        assertEquals("Dentist", glance.info.calendarEvent.nextEvent.title);
    }

    @Test
    public void anEventsCardShowsWhenItsWindowOpensBetweenReloads() throws InterruptedException {
        LauncherInitializer launcher = LauncherApplication.getInstance(RuntimeEnvironment.getApplication());
        Application app = (Application) launcher.context;
        // The card's window opens twelve hours before the event: a minute after this reload.
        long windowOpens = System.currentTimeMillis() + 60_000L;
        // For example, if now is T, the window opens at T + 60 s and the event starts at T + 60 s
        // + 43,200 s.
        start = windowOpens + 12 * 3_600_000L;
        Robolectric.setupContentProvider(Events.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        AtAGlanceManager glance = launcher.homeSettings;
        launcher.preferences.edit().putBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", true).commit();
        // Each poll ticks the calendar source one second past the window's opening, so the card
        // appears without waiting the real minute.
        await(() -> {
            glance.calendar.onTick(windowOpens + 1_000L);
            return glance.info.calendarEvent != null;
        });
        assertEquals("Dentist", glance.info.calendarEvent.nextEvent.title);
    }
}
