package app.core;

public final class ConstantFunction extends LambdaBase implements Function2 {
  public static final ConstantFunction INSTANCE = new ConstantFunction();

  public ConstantFunction() {
    super(2);
  }

  /**
   * Both arguments are ignored, and every call returns a new pool rather than a shared one.
   */
  @Override
  public Object invoke(Object obj, Object obj2) {
    ScopeReceiver receiver = (ScopeReceiver) obj;
    CallContext callContext = (CallContext) obj2;
    return new ThreadPool();
  }
}
