package app.core;

public final class SafeCombineFunction extends LambdaBase implements Function2 {
    public static final SafeCombineFunction INSTANCE = new SafeCombineFunction();

    public SafeCombineFunction() {
        // Arity 2 matches Function2.
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        // The casts throw ClassCastException unless the arguments are a ComponentScope and a
        // ComponentRequest, in that order.
        ComponentScope scope = (ComponentScope) first;
        ComponentRequest request = (ComponentRequest) second;
        AppCoroutineContext lub = ((AppComponent) scope.get(
                KotlinReflection.getOrCreateKotlinClass(
                        AppComponent.class),
                null,
                null
        )).getCoroutineContext();

        int marker = ContextJob.initMarker;
        ContextJob lubInside = lub.get(ContextJob.Key.instance);
        // The new scope's job is a ChildJob of the component context's ContextJob, joined with
        // BackgroundContext.
        ChildJob inBetween = new ChildJob(lubInside);
        TaskDispatcher dispatcher = DispatcherSet.primary;
        return ScopeFactory.create(AppCoroutineContext.Element.ElementKt.plus(inBetween,
                BackgroundContext.instance));
    }
}
