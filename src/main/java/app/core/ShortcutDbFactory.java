/*
 * Gets the Database from the Koin scope passed as the first argument and returns its shortcut DAO;
 * the second argument is not read.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import dralalio.launcher.savesystem.Database;

/**
 * Koin definition of the ShortcutDatabase: the one the scope's Database holds.
 */
public final class ShortcutDbFactory extends Lambda implements Function2 {
  public static final ShortcutDbFactory INSTANCE = new ShortcutDbFactory();

  public ShortcutDbFactory() {
    // The arity of 2 matches Koin's definition shape of scope plus parameters.
    super(2);
  }

  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope) o;
    return ((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).shortcutDatabase();
  }
}
