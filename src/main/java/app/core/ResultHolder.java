/*
 * Result holder over a ProviderGraph: results come from the base resolve, onStop does nothing, and
 * every event runs the provider's cleanup function, if any, with null.
 */
package app.core;

public final class ResultHolder<T> extends BaseResultHolder<T> {
    public ResultHolder(ProviderGraph<T> graph) {
        super(graph);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onEvent(ResultEvent result) {
        Function1<T, Unit> function1 = this.graph.provider.cleanup;
        if (function1 != null) {
            function1.invoke(null);
        }
    }

    @Override
    public T getResult(MultiHolder site) {
        return resolve(site);
    }
}
