/*
 * Singleton callback that fills a DialogConfigBuilder with a no-network error dialog: location
 * title, no-network message and an OK button, then returns Unit.
 */
package app.core;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkErrorDialogAction extends Lambda implements Function1 {
	public static final NetworkErrorDialogAction INSTANCE = new NetworkErrorDialogAction();

	public NetworkErrorDialogAction() {
		super(1);
	}

	@Override public Object invoke(Object o) {
		// Any argument that is not a DialogConfigBuilder throws ClassCastException.
		DialogConfigBuilder b = (DialogConfigBuilder) o;
		b.setTitleRes(R.string.dialog_weather_location_title);
		DialogConfigBuilder.setMessageRes(b, R.string.error_no_network, false, 2);
		DialogConfigBuilder.setButton(b, R.string.button_okay, 0, 0, false, null, 30);

		return Unit.INSTANCE;
	}
}
