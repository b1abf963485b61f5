package app.core;

/**
 * Returns the value of the AppDependencies resolved from the scope. The request is cast but never
 * read.
 */
public final class BuilderValueFunction extends LambdaBase implements Function2 {
    public static final BuilderValueFunction INSTANCE = new BuilderValueFunction();

    public BuilderValueFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object factory, Object context) {
        DependencyScope scope = (DependencyScope) factory;
        ComponentRequest request = (ComponentRequest) context;
        AppDependencies dependencies = (AppDependencies) scope.get(
                KotlinReflection.getOrCreateKotlinClass(AppDependencies.class),
                null,
                null);
        return dependencies.value;
    }
}
