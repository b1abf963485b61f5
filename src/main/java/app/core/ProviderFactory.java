/*
 * Builds a new executor on each getValue call, pulling fresh values from four providers: type 0
 * gives ExtractionExecutor, and any other value gives TrackedExtractionExecutor.
 */
package app.core;

public final class ProviderFactory implements ValueProvider {
    public final ValueProvider<ResultSource> secondProvider;
    public final ValueProvider<ExtractionConfig> firstProvider;
    public final ValueProvider<Tracker> fourthProvider;
    public final ValueProvider<ReceiverHandler> thirdProvider;

    public final int type;

    public ProviderFactory(final ValueProvider provider1, final ValueProvider provider2, final ValueProvider provider3, final ValueProvider provider4, int type) {
        this.type = type;
        this.firstProvider = provider1;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    @Override
    public final Object getValue() {
       switch(this.type) {
       case 0:
          return new ExtractionExecutor((ExtractionConfig)this.firstProvider.getValue(), ResultLists.create(this.secondProvider), ResultLists.create(this.thirdProvider), (Tracker)this.fourthProvider.getValue());
       default:
          // Here the third and fourth providers swap roles: the third's value is cast to Tracker,
          // and the fourth is wrapped by ResultLists.create.
          return new TrackedExtractionExecutor((ExtractionConfig)this.firstProvider.getValue(), ResultLists.create(this.secondProvider), (Tracker)(Object)this.thirdProvider.getValue(), ResultLists.create(this.fourthProvider));
       }
    }
}
