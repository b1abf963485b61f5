package app.core;

import android.content.Context;

import androidx.room.Room;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import dralalio.launcher.savesystem.Database;

/**
 * Koin definition of the single Database: Room opens Database_Impl on the app's context.
 */
public final class DatabaseFactory extends Lambda implements Function2 {
  public static final DatabaseFactory INSTANCE = new DatabaseFactory();

  public DatabaseFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope) o;
    Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    // The workspace model reads its start data synchronously when Koin first builds it, which
    // can be on the main thread.
    return Room.databaseBuilder(context, Database.class, Database.NAME).allowMainThreadQueries().build();
  }
}
