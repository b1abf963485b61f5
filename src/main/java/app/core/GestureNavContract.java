package app.core;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

/**
 * The system's gesture navigation contract: when an app is swiped home, the system names the
 * app's component and passes a callback; the launcher answers with where the app's icon is, so
 * the closing window can shrink into it.
 */
public final class GestureNavContract {
    public static final String EXTRA_ICON_POSITION = "gesture_nav_contract_icon_position";

    public final ComponentKey componentKey;
    private final Message callback;

    public GestureNavContract(ComponentKey componentKey, Message callback) {
        this.componentKey = componentKey;
        this.callback = callback;
    }

    /** Sends the icon's bounds (screen coordinates) back through the callback's reply messenger. */
    public void sendEndPosition(RectF position) {
        Bundle data = new Bundle();
        data.putParcelable(EXTRA_ICON_POSITION, position);
        Message reply = Message.obtain();
        reply.copyFrom(callback);
        reply.setData(data);
        try {
            callback.replyTo.send(reply);
        } catch (RemoteException e) {
            Logger.logError(e);
        }
    }
}
