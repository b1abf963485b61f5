/*
 * Koin definition lambda taking a scope and a parameters holder. Each call resolves the
 * AppComponent from the scope and wraps it in a new ComponentObserver, so every invocation yields
 * a distinct observer.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProviderFunction extends Lambda implements Function2 {
  public static final ProviderFunction INSTANCE = new ProviderFunction();

  public ProviderFunction() {
    super(2);
  }

  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope) o;
    ParametersHolder parameters = (ParametersHolder) o1;
    return new ComponentObserver((AppComponent) scope.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null));
  }
}
