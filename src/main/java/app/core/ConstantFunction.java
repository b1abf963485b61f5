/*
 * Supplies a two-argument function for a Koin definition that ignores its scope and parameters and
 * returns a new ThreadPool on every call.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ConstantFunction extends Lambda implements Function2 {
  public static final ConstantFunction INSTANCE = new ConstantFunction();

  public ConstantFunction() {
    super(2);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    Scope receiver = (Scope) obj;
    ParametersHolder callContext = (ParametersHolder) obj2;
    return new ThreadPool();
  }
}
