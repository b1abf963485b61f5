/*
 * Supplies a DelayDispatcher base whose invokeOnTimeout passes the time, block and context
 * unchanged to DelayDispatcherCompanion and returns that handle.
 */
package app.core;

public abstract class AbstractDelayDispatcher extends BaseDispatcher implements DelayDispatcher {
  public AbstractDelayDispatcher() {
  }
  public AbstractDelayDispatcher(LogConfig logConfig) {
  }

  @Override
  public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, AppCoroutineContext context) {
    return DelayDispatcherCompanion.invokeOnTimeout(timeMillis, block, context);
  }
}
