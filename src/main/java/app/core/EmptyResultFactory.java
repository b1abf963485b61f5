package app.core;

public final class EmptyResultFactory extends AbstractLambda implements ResultFactory {

  public static final EmptyResultFactory INSTANCE = new EmptyResultFactory();

  @Override
  public Object create(Object frame, Object arguments) {
    return new EmptyResult();
  }

  public EmptyResultFactory() {
    // takes two arguments
    super(2);
  }
}
