/*
 * Checks that the Robolectric build resolves the merged manifest, app resources, a font and a
 * Material Components resource. It also checks that CalendarDay orders and compares by calendar
 * day across a year boundary.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;
import app.core.CalendarDay;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's wiring: manifest, app and library resources, fonts, and first-commit code on the class path. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void manifestAndResourcesLoad() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("dralalio.launcher", ctx.getPackageName());
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(ctx.getPackageName());
        // Restricting the HOME intent to this package makes resolveActivity find the launcher's
        // own home activity; a null result would fail on the next line.
        ResolveInfo info = ctx.getPackageManager().resolveActivity(home, 0);
        assertEquals("dralalio.launcher.ui.HomeActivity", info.activityInfo.name);
        assertNotNull(ctx.getResources().getLayout(R.layout.home_activity));
        Typeface font = ResourcesCompat.getFont(ctx, R.font.work_sans);
        assertNotNull(font);
        // A nonzero id shows the Material library's R class is on the class path.
        assertTrue(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar != 0);
    }

    @Test
    public void calendarDaysOrderAcrossYears() {
        long day = 24L * 3600 * 1000;
        CalendarDay lastOfYear = new CalendarDay(java.sql.Timestamp.valueOf("2025-12-31 12:00:00").getTime());
        // Exactly 24 hours after noon on the last day of the year; both timestamps are parsed in
        // the JVM's default zone.
        CalendarDay next = new CalendarDay(java.sql.Timestamp.valueOf("2025-12-31 12:00:00").getTime() + day);
        assertTrue(lastOfYear.compareTo(next) < 0);
        // A different hour on the same day still compares equal, so CalendarDay equality ignores
        // the time within the day.
        assertEquals(new CalendarDay(java.sql.Timestamp.valueOf("2026-01-01 08:00:00").getTime()), next);
    }
}
