package app.core;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class ModuleHolder {
    /**
     * Created once when the class loads; every caller shares this single Module.
     */
    public static final Module MODULE = ModuleDSLKt.module(false, ModuleInitializer.INSTANCE);
}
