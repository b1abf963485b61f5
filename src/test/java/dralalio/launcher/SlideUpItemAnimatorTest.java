/*
 * Exercises SlideUpItemAnimator on bare view holders with a slide distance of 40. An added row
 * must start transparent and 40 below its place, run once the pending animations start, and settle
 * at full alpha with no offset after three seconds of looper time. A moved row starts offset by
 * its old top minus its new top and springs back to zero. A move of zero distance is refused and
 * queues nothing. Once everything settles, the animator reports that it is not running.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.core.SlideUpItemAnimator;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Home list rows spring in from below and spring back from a move, coming to rest. */
@RunWith(RobolectricTestRunner.class)
public class SlideUpItemAnimatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private RecyclerView.ViewHolder holder() {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it wraps a
        // plain View.
        return new RecyclerView.ViewHolder(new View(context)) { };
    }

    @Test
    public void addedRowFadesInFromBelowAndComesToRest() {
        SlideUpItemAnimator animator = new SlideUpItemAnimator(context, 40f, 0);
        RecyclerView.ViewHolder row = holder();
        assertTrue(animator.animateAdd(row));
        assertEquals(0f, row.itemView.getAlpha(), 0f);
        assertEquals(40f, row.itemView.getTranslationY(), 0f);

        animator.runPendingAnimations();
        assertTrue(animator.isRunning());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // Springs come to rest within a tolerance, so these checks allow 0.01 of alpha and half a
        // unit of offset.
        assertEquals(1f, row.itemView.getAlpha(), 0.01f);
        assertEquals(0f, row.itemView.getTranslationY(), 0.5f);
        // addAnimations must be empty once every add has finished.
        assertTrue(animator.addAnimations.isEmpty());
    }

    @Test
    public void movedRowSpringsFromItsOldPlaceAndTheAnimatorStops() {
        SlideUpItemAnimator animator = new SlideUpItemAnimator(context, 40f, 0);
        RecyclerView.ViewHolder row = holder();
        assertTrue(animator.animateMove(row, 0, 100, 0, 150));
        // fromY 100 and toY 150 put the row back at its old place, 100 - 150 = -50, from which it
        // animates to 0.
        assertEquals(-50f, row.itemView.getTranslationY(), 0f);
        // No distance to cover: finished at once, nothing queued.
        assertFalse(animator.animateMove(holder(), 0, 10, 0, 10));

        animator.runPendingAnimations();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(0f, row.itemView.getTranslationY(), 0.5f);
        assertFalse(animator.isRunning());
    }
}
