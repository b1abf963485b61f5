package app.core;

import dralalio.launcher.savesystem.Database;

/**
 * Ignores the parameters and returns the shortcut cache of the scope's Database.
 */
public final class DatabaseFunction extends LambdaBase implements Function2 {
  public static final DatabaseFunction INSTANCE = new DatabaseFunction();

  public DatabaseFunction() {
    super(2);
  }

  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope) o;
    ParametersHolder parameters = (ParametersHolder) o1;
    return ((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).getShortcutCache();
  }
}
