/*
 * Maps rectangles from a descendant view's coordinates into an ancestor group's coordinates.
 * getDescendantRect fills the rect with the view's full size and calls mapRectToGroup, which
 * builds a transform with concatParentMatrices, applies it and rounds back to whole pixels. The
 * Matrix and RectF are cached per thread, so repeated calls on one thread reuse them without
 * allocating.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewBounds {
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    /**
     * Maps a rect given in the view's coordinates into the coordinates of the given group.
     */
    public static void mapRectToGroup(final ViewGroup viewGroup, final View view, Rect rect) {
        Matrix matrix = matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            // A cached matrix still holds the previous call's transform, so it is reset before
            // accumulating; the RectF needs no reset because set overwrites it.
            matrix.reset();
        }

        concatParentMatrices(viewGroup, view, matrix);
        RectF rectF = rectFCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFCache.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 before truncating rounds to nearest for non-negative values, e.g. 10.6
        // becomes 11; negative values round toward zero instead.
        rect.set(
                (int) (rectF.left + 0.5f),
                (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f),
                (int) (rectF.bottom + 0.5f)
        );
    }

    /**
     * Accumulates the offsets, scrolls and transforms from viewParent down to view into matrix.
     */
    public static void concatParentMatrices(final ViewParent viewParent, final View view, final Matrix matrix) {
        final ViewParent parent = view.getParent();
        // Recursion climbs until it reaches viewParent or a parent that is not a View, so the
        // outermost ancestor's transform is applied first and each ancestor's scroll is undone
        // after its offset.
        if (parent instanceof View && parent != viewParent) {
            final View aParent = (View) parent;

            concatParentMatrices(viewParent, aParent, matrix);

            matrix.preTranslate(-aParent.getScrollX(), -aParent.getScrollY());
        }

        // Example: a view at left 20, top 30 in a parent scrolled by (0, 10) maps its point (0, 0)
        // to (20, 20) before the parent's own offset is added.
        matrix.preTranslate(view.getLeft(), view.getTop());

        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    /**
     * Gets the bounds of the descendant in the coordinates of the given parent.
     */
    public static void getDescendantRect(final ViewGroup parent, final View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        ViewBounds.mapRectToGroup(parent, descendant, out);
    }
}
