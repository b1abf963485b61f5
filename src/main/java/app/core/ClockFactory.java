package app.core;

import dralalio.launcher.savesystem.Database;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the Oc table's DAO: the one the single Database builds.
 */
public final class ClockFactory extends Lambda implements Function2 {
    public static final ClockFactory INSTANCE = new ClockFactory();

    public ClockFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return ((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).ocDao();
    }
}
