package app.core;

public final class ModuleHolder {
    /**
     * Created once when the class loads; every caller shares this single ModuleEntry.
     */
    public static final ModuleEntry MODULE = ModuleFactory.create(false, ModuleInitializer.INSTANCE, 1);
}
