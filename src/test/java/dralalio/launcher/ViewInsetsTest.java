/*
 * Checks that the inset helpers in ViewAnimUtils hand their callback the dispatched insets, and
 * that MaxLinearLayout reads its size caps from XML attributes. Each inset test builds a bare
 * FrameLayout and registers a callback that copies its arguments into an array. It then dispatches
 * the shared insets through ViewCompat, and the callback has run by the time the assertions read
 * the array.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import org.robolectric.RuntimeEnvironment;

import app.core.InsetsType;
import app.core.ViewAnimUtils;

import dralalio.launcher.ui.MaxLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Views that follow window insets, and the capped layout read from its attributes. */
@RunWith(RobolectricTestRunner.class)
public class ViewInsetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * System bars of 50 px at the top and 30 px at the bottom, with left and right at zero; both
     * inset tests dispatch this one value.
     */
    private final WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 50, 0, 30)).build();

    @Test
    public void insetCallbacksGetTheInsetsAndTheBaselineFromWhenWatchingBegan() {
        FrameLayout view = new FrameLayout(context);
        view.setPadding(1, 2, 3, 4);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(10, 10);
        params.setMargins(5, 6, 7, 8);
        view.setLayoutParams(params);
        // These slots hold the insets, padding and margin the callback receives, because a Java
        // lambda cannot assign locals; they stay null if the callback never runs.
        Object[] got = new Object[3];
        ViewAnimUtils.watchInsets(view, (v, given, padding, margin) -> {
            got[0] = given;
            got[1] = padding;
            got[2] = margin;
            // The callback is a Kotlin function type returning Unit, so Java has to return
            // Unit.INSTANCE explicitly.
            return kotlin.Unit.INSTANCE;
        });
        // A callback that pads the view must not move the baseline of the next call.
        view.setPadding(100, 100, 100, 100);
        ViewCompat.dispatchApplyWindowInsets(view, insets);
        assertEquals(insets, got[0]);
        assertEquals(new Rect(1, 2, 3, 4), got[1]);
        assertEquals(new Rect(5, 6, 7, 8), got[2]);
    }

    @Test
    public void flaggedCallbacksGetTheBarsAsTopPaddingAndBottomInset() {
        FrameLayout view = new FrameLayout(context);
        InsetsType[] got = new InsetsType[1];
        ViewAnimUtils.watchInsetsFlagged(view, (v, given, padding, margin) -> {
            got[0] = given;
            return kotlin.Unit.INSTANCE;
        });
        ViewCompat.dispatchApplyWindowInsets(view, insets);
        assertEquals(50, got[0].topPadding);
        assertEquals(30, got[0].bottomInset);
    }

    @Test
    public void maxLinearLayoutTakesItsCapsFromTheLayout() {
        // Values given in px need no density conversion, so the getters return exactly 120 and 80.
        MaxLinearLayout layout = new MaxLinearLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxHeight, "120px").addAttribute(R.attr.maxWidth, "80px").build());
        assertEquals(120, layout.getMaxHeight());
        assertEquals(80, layout.getMaxWidth());
    }
}
