package app.core;

import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The unfolded-update changelog applies to foldable devices only (those with a hinge sensor). */
public final class Changelog480Condition extends Lambda<Boolean> implements Function1<AppComponent, Boolean> {
    public static final Changelog480Condition INSTANCE = new Changelog480Condition();

    public Changelog480Condition() {
        super(1);
    }

    @Override
    public Boolean invoke(AppComponent component) {
        return component.context.getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle");
    }
}
