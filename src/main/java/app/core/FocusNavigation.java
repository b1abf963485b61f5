package app.core;

import android.graphics.Rect;
import android.view.View;

import java.util.Comparator;

/**
 * Geometry helpers used to find the next focus target in a given direction.
 */
public class FocusNavigation {

    /**
     * Whether {@code rect} is a candidate lying in {@code direction} from {@code source}.
     */
    public static boolean isFullyBeyond(
            Rect source, Rect rect, int direction) {
        // For a non-empty source this comes down to rect.top < source.top and rect.bottom <
        // source.bottom (UP), and likewise for the other edges. So partial overlap still counts:
        // UP with source 100..200 and rect 50..150 gives true.
        switch (direction) {
            case View.FOCUS_UP:
                return !(source.bottom <= rect.bottom && source.top < rect.bottom
                        || source.top <= rect.top);
            case View.FOCUS_DOWN:
                return !(source.top >= rect.top && source.bottom > rect.top
                        || source.bottom >= rect.bottom);
            case View.FOCUS_LEFT:
                return !(source.right <= rect.right && source.left < rect.right
                        || source.left <= rect.left);
            case View.FOCUS_RIGHT:
                return !(source.left >= rect.left && source.right > rect.left
                        || source.right >= rect.right);
        }
        // Only the four FOCUS_UP/DOWN/LEFT/RIGHT constants are accepted. Any other direction,
        // FOCUS_FORWARD included, throws.
        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Distance between the centers of both rects along the axis perpendicular to {@code direction}.
     */
    public static int getCenterOffset(int direction, Rect source, Rect rect) {
        int sourceCen = 0;
        int rectCen = 0;
        switch (direction) {
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                // Integer division truncates, e.g. left 10 and width 5 give center 12.
                sourceCen = source.left + source.width() / 2;
                rectCen = rect.left + rect.width() / 2;
                break;

            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                sourceCen = source.top + source.height() / 2;
                rectCen = rect.top + rect.height() / 2;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Absolute value, so swapping source and rect gives the same offset.
        return Math.abs(sourceCen - rectCen);
    }

    /**
     * Whether {@code rect} overlaps {@code source} on the axis perpendicular to {@code direction}.
     */
    public static boolean isInBeam(int direction, Rect source, Rect rect) {
        // Strict comparisons make touching edges count as overlap, e.g. rect.bottom == source.top
        // is still in the beam.
        boolean notInBeamVertically =
                (rect.bottom < source.top || rect.top > source.bottom);
        boolean notHorizontally =
                (rect.right < source.left || rect.left > source.right);

        // Up/down moves need horizontal overlap; left/right moves need vertical overlap.
        if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            return !notHorizontally;
        } else if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return !notInBeamVertically;
        } else {
            throw new IllegalArgumentException("direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Whether {@code rect1} is in the beam of {@code source} and beats {@code rect2}, which is not.
     */
    public static boolean isBetterCandidate(int direction, Rect source, Rect rect1, Rect rect2) {
        // to be a better candidate, need to at least be a candidated in the
        // first place :)

        if (!isInBeam(direction, source, rect1)) {
            return false;
        }

        // If rect2 is also in the beam, the beam gives rect1 no edge, so rect1 does not win here.
        if (isInBeam(direction, source, rect2)) {
            return false;
        }

        // Whether rect2 is not completely beyond the source in this direction.
        boolean findLeft;
        switch (direction) {
            case View.FOCUS_DOWN:
                // True when rect2 reaches back past the source's leading edge, i.e. it is not
                // entirely beyond it.
                findLeft = source.bottom > rect2.top;
                break;
            case View.FOCUS_LEFT:
                findLeft = source.left < rect2.right;
                break;
            case View.FOCUS_RIGHT:
                findLeft = source.right > rect2.left;
                break;
            case View.FOCUS_UP:
                findLeft = source.top < rect2.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // An in-beam rect1 beats an out-of-beam rect2 that is not entirely beyond the source.
        if (findLeft) {
            return true;
        }

        // Left and right always win at this point, so only UP and DOWN reach the distance test
        // below.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }

        // rect1 is better than rect2 if it is closer to the source than the far edge of rect2.
        int edgeGap = getEdgeGap(direction, source, rect1);
        int farEdge;
        switch (direction) {
            case View.FOCUS_LEFT:
                farEdge = source.left - rect2.left;
                break;
            case View.FOCUS_UP:
                farEdge = source.top - rect2.top;
                break;
            case View.FOCUS_RIGHT:
                farEdge = rect2.right - source.right;
                break;
            case View.FOCUS_DOWN:
                farEdge = rect2.bottom - source.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Example DOWN: source.bottom 100 and rect2.bottom 130 give farEdge 30. A gap of 29 wins
        // and 30 loses. The floor of 1 lets a zero gap beat a far edge of 0.
        return edgeGap < Math.max(1, farEdge);
    }

    /**
     * Distance from the near edge of {@code source} to the facing edge of {@code rect}, never negative.
     */
    public static int getEdgeGap(int direction, Rect source, Rect rect) {
        int end = 0;
        int start = 0;
        switch (direction) {
            case View.FOCUS_UP:
                end = source.top;
                start = rect.bottom;
                break;
            case View.FOCUS_DOWN:
                end = rect.top;
                start = source.bottom;
                break;
            case View.FOCUS_LEFT:
                end = source.left;
                start = rect.right;
                break;
            case View.FOCUS_RIGHT:
                end = rect.left;
                start = source.right;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // Overlap clamps to 0. Example DOWN: source.bottom 100 with rect.top 90 gives 0, and with
        // rect.top 130 gives 30.
        return Math.max(0, end - start);
    }

    public interface PairMapper<L, R> {

    }

    public interface BoundsProvider<T> {

    }

    /**
     * Orders items by their bounds: top, then left (mirrored for RTL), then bottom, then right.
     */
    public static class RectPositionComparator<T> implements Comparator<T> {
        /**
         * Scratch rects are reused on every compare, so one comparator must not be used by two
         * threads at once.
         */
        public final Rect mRect1 = new Rect();
        public final Rect mRect2 = new Rect();
        public final boolean mIsRtl;
        public final BoundsProvider<T> boundsProvider;

        public RectPositionComparator(boolean isRtl, BoundsProvider<T> boundsProvider) {
            mIsRtl = isRtl;
            this.boundsProvider = boundsProvider;
        }

        @Override
        public int compare(T first, T second) {
            final Rect rect1 = mRect1;
            final Rect rect2 = mRect2;
            ((TouchExplorationHelper.NodeBoundsProvider) boundsProvider).getBounds(first, rect1);
            ((TouchExplorationHelper.NodeBoundsProvider) boundsProvider).getBounds(second, rect2);

            if (rect1.top < rect2.top) {
                return -1;
            } else if (rect1.top > rect2.top) {
                return 1;
            } else if (rect1.left < rect2.left) {
                // RTL reverses only the horizontal keys, so the larger left sorts first. Vertical
                // order is unchanged.
                return mIsRtl ? 1 : -1;
            } else if (rect1.left > rect2.left) {
                return mIsRtl ? -1 : 1;
            } else if (rect1.bottom < rect2.bottom) {
                return -1;
            } else if (rect1.bottom > rect2.bottom) {
                return 1;
            } else if (rect1.right < rect2.right) {
                return mIsRtl ? 1 : -1;
            } else if (rect1.right > rect2.right) {
                return mIsRtl ? -1 : 1;
            } else {
                // Items with identical bounds compare equal even when they are different items.
                return 0;
            }
        }
    }
}
