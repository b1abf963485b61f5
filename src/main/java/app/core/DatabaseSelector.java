/*
 * Koin definition lambda: the receiver, cast to the Koin Scope, supplies the Database, looked up
 * with no qualifier or parameters. Its appDao is the result. The parameters argument is ignored,
 * and INSTANCE serves as the single shared function object.
 */
package app.core;

import dralalio.launcher.savesystem.Database;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the App table's DAO: the one the single Database builds.
 */
public final class DatabaseSelector extends Lambda implements Function2 {
    public static final DatabaseSelector INSTANCE = new DatabaseSelector();

    public DatabaseSelector() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return ((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).appDao();
    }
}
