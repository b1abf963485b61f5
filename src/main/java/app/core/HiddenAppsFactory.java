/*
 * Stateless initializer that builds a new PackageAllowlist on each invoke; the shared INSTANCE
 * feeds lazy holders such as AppInfoLoader's.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HiddenAppsFactory extends Lambda implements Function0 {
    public static final HiddenAppsFactory INSTANCE = new HiddenAppsFactory();

    public HiddenAppsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new PackageAllowlist();
    }
}
