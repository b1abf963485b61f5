/*
 * A two-argument Kotlin function object that ignores its frame and arguments and returns a new
 * EmptyResult on every call.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class EmptyResultFactory extends Lambda implements Function2 {

  public static final EmptyResultFactory INSTANCE = new EmptyResultFactory();

  @Override
  public Object invoke(Object frame, Object arguments) {
    return new EmptyResult();
  }

  public EmptyResultFactory() {
    // takes two arguments
    super(2);
  }
}
