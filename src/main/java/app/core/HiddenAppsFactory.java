package app.core;

import app.core.Jnlbk8h9hnZw79OrN0WIZ2Gia;
import app.core.h7dTYnoqoowmMdFDKJQsS;

/**
 * Each call makes a new PackageAllowlist; INSTANCE is the shared factory.
 */
public final class HiddenAppsFactory extends h7dTYnoqoowmMdFDKJQsS implements Jnlbk8h9hnZw79OrN0WIZ2Gia {
    public static final HiddenAppsFactory INSTANCE = new HiddenAppsFactory();

    public HiddenAppsFactory() {
        super(0);
    }

    @Override
    public Object ZEuG2mb5Nsj1pUyFuF8Wn5() {
        return new PackageAllowlist();
    }
}
