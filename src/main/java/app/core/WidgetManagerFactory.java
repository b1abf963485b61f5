package app.core;

import dralalio.launcher.widget.WidgetManager;

public final class WidgetManagerFactory extends LambdaBase implements Function2 {
    public static final WidgetManagerFactory INSTANCE = new WidgetManagerFactory();

    public WidgetManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $receiver, Object it) {
        Scope scope = (Scope) $receiver;
        return new WidgetManager((ServiceComponent) scope.get(KotlinReflection.getOrCreateKotlinClass(ServiceComponent.class), null, null));
    }
}
