/*
 * Koin definition lambda taking a scope and a parameters holder. Each call resolves the Database
 * registered in that scope, with no qualifier or parameters, and returns its shortcutDatabase().
 * INSTANCE holds one shared copy, which has no state.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import dralalio.launcher.savesystem.Database;

public final class DatabaseFunction extends Lambda implements Function2 {
  public static final DatabaseFunction INSTANCE = new DatabaseFunction();

  public DatabaseFunction() {
    super(2);
  }

  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope) o;
    ParametersHolder parameters = (ParametersHolder) o1;
    return ((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).shortcutDatabase();
  }
}
