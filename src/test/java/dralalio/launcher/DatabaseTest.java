/*
 * Writes rows through each DAO into a Room database, closes it, reopens it under the same file
 * name and reads the rows back. Both opens use the same builder, so the second one reads the file
 * the first one wrote. Main-thread queries are allowed because the test calls the DAOs straight
 * from the test thread.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.ActivityEntity;
import app.core.AddedItem;
import app.core.FeedEntryDao;
import dralalio.launcher.app.AppEntity;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.widget.WidgetEntity;

/** The Room database opens through Database_Impl, and what the DAOs store survives a reopen. */
// The plain Application: the launcher's start drops App rows of packages not installed (LauncherCleanup).
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
  private static Database open(Context context) {
    return Room.databaseBuilder(context, Database.class, Database.NAME).allowMainThreadQueries().build();
  }

  private static AppEntity app(String pkg, int flags) {
    // Every value is fixed except the flags and the package, which also fills the class name and
    // both trailing strings.
    return new AppEntity(0, pkg, pkg + ".Main", 0, flags, 0xff00ff, 3, 10, 20, 30, 0, 0, 0, 0,
        new byte[] {1, 2}, pkg, pkg);
  }

  @Test
  public void rowsSurviveReopen() {
    Context context = RuntimeEnvironment.getApplication();
    Database db = open(context);
    db.appDao().insert(app("org.example.mail", 0));
    // insert returns the new row's id, which setFlags and the AddedItem below both refer to.
    long hidden = db.appDao().insert(app("org.example.game", 0));
    db.appDao().setFlags(hidden, 4);
    AddedItem favourite = new AddedItem((int) hidden, 5);
    db.abstractRecordDao().insertAll(Arrays.asList(new FeedEntryDao(0, 1, favourite, 0, 0, 0)));
    db.usageRepository().insert(new ActivityEntity(1, 1000L, 500L, 3600000, 0));
    long widget = db.widgetDao().insert(new WidgetEntity(0, "org.example.clock", "org.example.clock.Widget",
        0, 5L, 42, "Clock", "clock", 100, 50, 0, 0));
    // Changes the stored size after insert; the reopened row must show the new 300 by 200, not the
    // 100 by 50 it was inserted with.
    db.widgetDao().setSize((int) widget, 300, 200);
    db.close();

    db = open(context);
    List<AppEntity> apps = db.appDao().getAll();
    assertEquals(2, apps.size());
    // getAll returns the rows in insertion order here, mail first.
    assertEquals("org.example.mail", apps.get(0).packageName);
    assertEquals(4, apps.get(1).flags);
    assertEquals(Arrays.asList(favourite), db.abstractRecordDao().queryRange(0, 1));
    assertEquals(Arrays.asList(new ActivityEntity(1, 1000L, 500L, 3600000, 0)),
        db.usageRepository().getActivities(0, 2000));
    List<WidgetEntity> widgets = db.widgetDao().getAll();
    assertEquals(1, widgets.size());
    assertEquals(42, widgets.get(0).widgetId);
    assertEquals(300, widgets.get(0).width);
    assertEquals(200, widgets.get(0).height);
    db.close();
  }
}
