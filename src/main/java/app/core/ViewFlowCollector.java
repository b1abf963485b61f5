package app.core;

public final class ViewFlowCollector extends LambdaBase implements Function2 {
    public final Function1<Continuation<? super Boolean>, Object> block;
    public final PermissionChecker scope;

    public ViewFlowCollector(Function1<? super Continuation<? super Boolean>, ? extends Object> function1, PermissionChecker scope) {
        super(2);
        this.block = (Function1<Continuation<? super Boolean>, Object>) function1;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object item, Object view) {
        ItemState itemState = (ItemState) item;
        CoroutineDelay.launch$default(itemState.scope, null, 0, new LaunchBlock(this.block, this.scope, itemState, null), 3, null);
        return Unit.INSTANCE;
    }
}
