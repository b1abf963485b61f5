/*
 * A section index bar for a launcher list: a vertical strip of first letters, one per section,
 * where touching a letter scrolls the RecyclerView to that section and highlights its items. bind
 * installs a callback on the SelectionTracker that swaps in the section list and re-lays out the
 * strip through updateSectionLayout and updateLayout, which read the insets that onAttached
 * stores. onTouchEvent turns touches into dragging, scrollY and currentSection, and starts a tick
 * that re-posts itself every 64 ms to scroll and highlight while a section stays selected. draw
 * paints the letters, pushing those near the finger aside through computeOffset, and the strip's
 * rectangles are published through the rects LiveData.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.graphics.Canvas;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;
import dralalio.launcher.scrollbar.ScrollbarHandle;
import dralalio.launcher.scrollbar.ScrollbarView;

import java.util.List;
import java.util.Objects;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Registered as a padding listener in the constructor, so the track is placed from the insets
 * delivered to onAttached; Koin supplies the collaborators.
 */
public final class ScrollbarController implements PaddingChangeListener, KoinComponent {
    public static final Object Companion = new Object() {
    };
    public final ScrollbarView scrollbarView;
    public final ScrollbarHandle handle;
    public final RecyclerView recyclerView;
    public final HomeGridController gridController;
    public final ScreenController listScreen;
    public final SelectionTracker selectionTracker;
    public final FavoritesPaddingSettings paddingSettings;
    public final LockScreenSupport lockScreenSupport;
    public final Paint textPaint;

    /**
     * Width of the inset on the screen's end side (right in LTR, left in RTL), set in onAttached
     * and subtracted from trackEnd when placing the track.
     */
    public float trackStart;
    public float trackEnd;
    /**
     * Top and bottom bounds of the usable track range, taken from the padding settings in
     * updateSectionLayout; targetOffset is never below startOffset.
     */
    public float startOffset;
    public float targetOffset;
    /**
     * Height of the whole letter strip, not of the round handle; trackRect spans this many pixels
     * from handleY.
     */
    public float handleHeight;
    public float sectionSpacing;
    /**
     * Resting top of the strip, computed in updateSectionLayout; handleY eases back to it when not
     * dragging.
     */
    public float baseY;
    /**
     * Divisor in computeOffset's falloff; zero turns the letter shift off entirely.
     */
    public float pressDuration;
    public float minOffset;
    public final float pressedOffset;
    public float sectionLeft;
    /**
     * Current top of the strip, which may differ from baseY while a drag pulls the strip toward
     * the finger.
     */
    public float handleY;
    /**
     * Blend weight between a target y and baseY in updateHandlePosition; computeOffset also scales
     * by it while the fade runs.
     */
    public float dampingFactor;
    public float textHeight;
    public float sectionHeight;
    public float textBaseline;
    public float textOffsetX;
    public float textOffsetY;
    /**
     * Index of the section under the finger, or -1 when none is selected.
     */
    public int sectionIndex;
    public RectF trackRect;
    public float anchorOffset;
    public float lastOffset;
    /**
     * Section the tick acts on; null makes the next tick stop re-posting itself.
     */
    public ListenerSet.Listener currentSection;
    public ItemCategory itemCategory;
    public long lastTimestamp;
    public float pendingOffset;
    /**
     * Last y of the finger, used to pick the section, place the handle and shift the letters.
     */
    public float scrollY;
    public boolean dragging;
    public boolean forceVisible;
    public boolean hidden;
    public boolean animating;
    public String label;

    public final float scrollbarWidth;
    public final float handleDiameter;
    public final float handleRadius;
    public final float handleMargin;
    public final float touchSlop;
    public final float textSize;
    public final float fallbackTextSize;

    /**
     * Zero while a drag is in progress, one otherwise.
     */
    public int scrollState;

    public int topPadding;
    public List<ListenerSet.Listener> sections;
    /**
     * pressAnimator shows and hides the handle; fadeAnimator starts on touch down, reverses on an
     * animated stop, and drives the animating flag through its listener.
     */
    public final ValueAnimator pressAnimator;
    public final ValueAnimator fadeAnimator;
    public float scrollSpeed;
    public float ratio;
    public final Handler handler;
    /**
     * Posted on touch down and then every 64 ms by tick itself.
     */
    public final Runnable tickRunnable;
    public Drawable thumbDrawable;
    public int state;
    /**
     * Set only while someone observes rects, so layout skips building rectangles nobody reads.
     */
    public final MutableLiveData<Dimensions> rectsMutable;
    public final LiveData<Dimensions> rects;
    /**
     * Null until the first updatePressAnimation call, so that first call always starts or reverses
     * the press animation.
     */
    public Boolean lastVisible;
    public float bottomLimit;
    public float edgeWidth;
    public float pressOffset;
    /** The view the bar is drawn on, the same as scrollbarView. */
    public final ScrollbarView view;
    /** Whether the bar is shown and takes touches. */
    public boolean enabled = true;

    /**
     * Needs a thread with a Looper, since the Handler is built on Looper.myLooper(); registering
     * as a padding listener is done last so every field is ready when settings arrive.
     */
    public ScrollbarController(ScrollbarView scrollbarView, ScrollbarHandle handle,
                               RecyclerView recyclerView, HomeGridController gridController) {
        this.scrollbarView = scrollbarView;
        this.view = scrollbarView;
        this.handle = handle;
        this.recyclerView = recyclerView;
        this.gridController = gridController;

        // Dependencies come from the component's own scope if it has one, else from Koin's root scope
        boolean scoped = (Object) this instanceof KoinScopeComponent;
        this.listScreen = (ScreenController) (scoped
                ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ScreenController.class), null, null);
        this.selectionTracker = (SelectionTracker) (scoped
                ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SelectionTracker.class), null, null);
        this.paddingSettings = (FavoritesPaddingSettings) (scoped
                ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FavoritesPaddingSettings.class), null, null);
        FontSettings fontManager = (FontSettings) (scoped
                ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FontSettings.class), null, null);
        this.lockScreenSupport = (LockScreenSupport) (scoped
                ? ((KoinScopeComponent) (Object) this).getScope()
                : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(LockScreenSupport.class), null, null);

        Resources resources = scrollbarView.getResources();
        this.scrollbarWidth = resources.getDimension(R.dimen.scrollbar_width);
        this.pressedOffset = resources.getDimension(R.dimen.scrollbar_pressed_offset);
        // One third of the double-tap slop, used to widen the horizontal hit area of the track in
        // onTouchEvent.
        this.touchSlop = ViewConfiguration.get(scrollbarView.getContext()).getScaledDoubleTapSlop() * 0.33f;
        this.handleMargin = resources.getDimension(R.dimen.scrollbar_handle_margin);
        this.handleDiameter = resources.getDimension(R.dimen.scrollbar_handle_diameter);
        // Half the handle diameter, used to centre the handle vertically on the finger.
        this.handleRadius = this.handleDiameter / 2.0f;
        this.textSize = resources.getDimensionPixelSize(R.dimen.scrollbar_text_size);
        this.fallbackTextSize = resources.getDimensionPixelSize(R.dimen.scrollbar_fallback_text_size);

        Paint paint = new Paint();
        paint.setColor(scrollbarView.getTextColorOnWallpaper());
        paint.setAntiAlias(true);
        paint.setTypeface(fontManager.getFontSet().pick(true, false));
        int shadowColor = scrollbarView.getTextShadowColorOnWallpaper();
        // The shadow layer is only set when the wallpaper shadow colour is not fully transparent.
        if (Color.alpha(shadowColor) > 0) {
            paint.setShadowLayer(
                    resources.getInteger(R.integer.shadow_radius), 0.0f,
                    resources.getInteger(R.integer.shadow_dy), shadowColor);
        }
        this.textPaint = paint;
        // Start idle: not dragging and no section selected.
        this.scrollState = 1;
        this.sectionIndex = -1;
        this.trackRect = new RectF();

        ValueAnimator pressAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        pressAnim.setDuration(resources.getInteger(R.integer.scrollbar_animation_time_press));
        pressAnim.addUpdateListener(new AnimationUpdater(this, pressAnim, 0));
        this.pressAnimator = pressAnim;

        ValueAnimator fadeAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        // The fade uses the press duration too, so both animations finish together.
        fadeAnim.setDuration(resources.getInteger(R.integer.scrollbar_animation_time_press));
        fadeAnim.addUpdateListener(new AnimationUpdater(this, fadeAnim, 1));
        fadeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // While true, computeOffset scales its shift by dampingFactor.
                ScrollbarController.this.animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ScrollbarController.this.animating = false;
                // One last redraw paints the letters in their final, unshifted place.
                ScrollbarController.this.scrollbarView.invalidate();
            }
        });
        this.fadeAnimator = fadeAnim;

        // With no sections, layout, touches and drawing all do nothing until bind delivers a list.
        this.sections = CollectionsKt.emptyList();
        this.handler = new Handler(Looper.myLooper());
        this.tickRunnable = new ScrollbarRunnable(this, 1);
        this.rectsMutable = new MutableLiveData<>();
        this.rects = this.rectsMutable;
        // The bar follows the insets and paddings from now on.
        this.paddingSettings.addPaddingListener(this, true);
    }

    // Applies the selected section while dragging and re-schedules itself until no section is selected
    public final void tick() {
        // Stopping here, without re-posting, ends the 64 ms chain once stopDragging has cleared
        // the section.
        ListenerSet.Listener section = this.currentSection;
        if (section == null) {
            this.scrollState = 1;
            return;
        }

        if (this.dragging) {
            SelectionTracker tracker = this.selectionTracker;
            // A section at position -1 stands for the home screen, so it only switches screens and
            // does not scroll.
            if (section.position == -1) {
                if (this.listScreen.getCurrentScreen() != ItemKey.HOME) {
                    this.listScreen.transitionTo(this.listScreen.getScreen());
                }
            } else {
                // Switch to the item list screen first so that the scroll and highlight below
                // apply to the list being shown.
                if (this.listScreen.getCurrentScreen() != ItemKey.ALL) {
                    ScreenController screen = this.listScreen;
                    screen.transitionTo(screen.getItemAdapter());
                }

                RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = lm instanceof LinearLayoutManager
                        ? (LinearLayoutManager) lm
                        : null;
                if (linearLayoutManager != null) {
                    // Puts the section's first item topPadding pixels below the top, clear of the
                    // top inset.
                    linearLayoutManager.scrollToPositionWithOffset(section.position, this.topPadding);
                }

                ItemCategory targetCategory = section.category;
                BaseFabHost fabHost = this.listScreen.getItemAdapter();
                if (fabHost != null) {
                    Iterable<ListItem> items = fabHost.items;
                    if (items != null) {
                        // Exactly the items whose category equals the section's category end up
                        // selected; all others are cleared.
                        for (ListItem item : items) {
                            item.setSelected(Intrinsics.areEqual(item.getCategory(), targetCategory));
                        }
                    }
                }

                ScreenController sc = this.listScreen;
                // Rebinds every item of the active screen so the new selection states are drawn.
                sc.listUpdater.notifyItemRangeChanged(0, sc.getActiveScreen().items.size());
            }
        }

        // Keeps polling while a section is set, even when the drag flag is off, until a tick finds
        // no section.
        this.handler.postDelayed(this.tickRunnable, 64L);
    }

    /**
     * Builds trackRect as a scrollbarWidth-wide column from handleY down handleHeight pixels; with
     * trackEnd 1080, trackStart 0 and width 40 in LTR it spans x 1040 to 1080. It then splits the
     * height evenly into sections, e.g. 800 / 20 = 40 px each.
     */
    public final void updateLayout(boolean required) {
        if (!this.sections.isEmpty()) {
            RectF rect = LayoutDirectionState.isRtl
                    ? new RectF(this.trackStart, this.handleY, this.scrollbarWidth + this.trackStart, this.handleHeight + this.handleY)
                    : new RectF(this.trackEnd - this.trackStart - this.scrollbarWidth, this.handleY, this.trackEnd - this.trackStart, this.handleHeight + this.handleY);
            this.trackRect = rect;

            this.sectionHeight = rect.height() / this.sections.size();
            // Centres the font's ascent-to-descent box in a section: a 40 px section with a 30 px
            // text box leaves 5 px above.
            this.textBaseline = ((this.sectionHeight - (this.textPaint.descent() - this.textPaint.ascent())) / 2);
            this.textOffsetX = (this.sectionHeight - this.textHeight) / 2.0f;
            this.textOffsetY = (this.scrollbarWidth - this.textHeight) / 2.0f;
            this.sectionLeft = this.trackRect.left;
        }

        if (required) {
            this.scrollbarView.invalidate();
        }
    }

    // Offset that falls off exponentially with the distance, scaled by the press duration
    public final float computeOffset(float delta) {
        float duration = this.pressDuration;
        if (duration != 0.0f && (this.animating || this.dragging)) {
            float offset = (float) Math.pow(2.0, (double) (-4 * delta * delta) * (1 / duration));
            if (LayoutDirectionState.isRtl) {
                offset = -offset;
            }
            return this.animating ? offset * this.dampingFactor : offset;
        }
        return 0.0f;
    }

    public final void updateHandlePosition(boolean required) {
        // While dragging, the strip only moves when the finger leaves it: it follows the finger's
        // side, bounded by startOffset or targetOffset, blended with baseY by dampingFactor.
        if (this.dragging) {
            if (this.scrollY < this.handleY) {
                float clampedY = RangesKt.coerceAtLeast(this.scrollY, this.startOffset);
                float damp = this.dampingFactor;
                this.handleY = (clampedY * damp) + ((1.0f - damp) * this.baseY);
                updateLayout(required);
            } else {
                if (this.scrollY > this.handleY + this.handleHeight) {
                    float clampedY = RangesKt.coerceAtMost(this.scrollY, this.targetOffset) - this.handleHeight;
                    float damp = this.dampingFactor;
                    this.handleY = (clampedY * damp) + ((1.0f - damp) * this.baseY);
                    updateLayout(required);
                }
            }
        } else {
            // Not dragging: each call eases the strip toward baseY; with damp 0.5, handleY 100 and
            // baseY 200 it lands on 150.
            float damp = this.dampingFactor;
            this.handleY = (this.handleY * damp) + ((1.0f - damp) * this.baseY);
            updateLayout(required);
        }
    }

    /**
     * Puts the round handle beside the strip's centre line, pushed out by pressOffset and
     * handleMargin (toward the start side), and centres it on the finger's y.
     */
    public final void applyHandlePosition() {
        float x;
        if (LayoutDirectionState.isRtl) {
            x = this.sectionLeft + this.trackRect.width() / 2.0f + this.pressOffset + this.handleMargin;
        } else {
            // In LTR the whole diameter is subtracted as well, so the handle's right edge, not its
            // left, sits at the offset point.
            x = this.sectionLeft + this.trackRect.width() / 2.0f - this.pressOffset - this.handleMargin - this.handleDiameter;
        }

        this.handle.setX(x);
        this.handle.setY(this.scrollY - this.handleRadius);
        this.handle.invalidate();
    }

    /**
     * Sizes and places the strip from the insets and the section count, picks the text size, then
     * redraws and publishes the strip's rectangles.
     */
    public final void updateSectionLayout() {
        boolean hasSections = !this.sections.isEmpty();
        if (hasSections) {
            FavoritesPaddingSettings settings = this.paddingSettings;
            float start = this.startOffset = settings.topPaddingMode.top;
            this.targetOffset = RangesKt.coerceAtLeast(settings.screenHeight - settings.topPaddingMode.bottom, start);
            FavoritesPaddingSettings settings1 = this.paddingSettings;
            this.bottomLimit = settings1.screenHeight - settings1.lastTopPaddingMode.bottom;
            float edge = this.edgeWidth = 36 * settings1.density;
            this.sectionSpacing = this.trackEnd - edge;

            float sectionCount = this.sections.size();
            // Each section may take at most scrollbar_max_section_size; this is the strip height
            // if every section took that much.
            int itemHeight = MathKt.roundToInt(ContextUtilsKt.getFloatDimension(this.scrollbarView.getContext(), R.dimen.scrollbar_max_section_size) * sectionCount);
            int trackRange = (int) (this.targetOffset - this.startOffset);
            Objects.requireNonNull(this.paddingSettings);
            // The strip gets at least half and at most all of the range: 20 sections × 24 px = 480
            // in a 1600 px range becomes 800.
            this.handleHeight = RangesKt.coerceIn(itemHeight, trackRange / 2, trackRange);

            float checkSize = this.textPaint.getTextSize();
            // The full text size is kept only when every section has at least textSize pixels;
            // otherwise the smaller fallback is used.
            float size = this.handleHeight >= sectionCount * this.textSize
                    ? this.textSize
                    : this.fallbackTextSize;

            if (!(size == checkSize)) {
                this.textPaint.setTextSize(size);
                // Letter height is estimated from the width of "M" times 4/3, and is measured
                // again only when the size changes.
                this.textHeight = this.textPaint.measureText("M") * 1.3333334f;
            }

            // Keep the handle clear of the top padding and the minimum bottom padding, centred if it fits
            FavoritesPaddingSettings settings2 = this.paddingSettings;
            int top = (int) this.startOffset;
            int bottom = (int) this.targetOffset;
            int height = (int) this.handleHeight;
            Objects.requireNonNull(settings2);
            // Guards the placement below, which assumes the strip fits between top and bottom.
            if (!(height <= bottom - top)) {
                String message = height + " <= (" + bottom + " - " + top + ") is false";
                throw new IllegalArgumentException(message.toString());
            }
            // Starts the strip 1.1 times the top padding below the top and ends it at least
            // scrollbar_min_bottom_padding above the bottom.
            int topMargin = (int) (settings2.currentTopPadding * 1.1f);
            int minBottomPadding = ContextUtilsKt.getDimensionOffset(settings2.context, R.dimen.scrollbar_min_bottom_padding);
            int minY = topMargin + top;
            int maxY = bottom - minBottomPadding;
            // If the strip does not fit between minY and maxY it is pushed up to end at maxY, but
            // never above top. Otherwise it is centred: with top 100 and padding 100 (minY 210),
            // maxY 1600 and height 800, it starts at (210 + 1600 − 800) / 2 = 505.
            if (minY + height > maxY) {
                int shiftedY = maxY - height;
                if (shiftedY >= top) {
                    top = shiftedY;
                }
            } else {
                top = (minY + maxY - height) / 2;
            }

            float computedBaseY = top;
            this.baseY = computedBaseY;
            // During a drag handleY is left alone so the strip does not jump under the finger; it
            // eases to the new baseY afterward.
            if (!this.dragging) {
                this.handleY = computedBaseY;
            }

            updateLayout(true);
            boolean hasObservers = this.rectsMutable.hasObservers();
            if (hasObservers) {
                Rect rect = new Rect();
                // The strip's bounds from sectionLeft to the screen's end edge, rounded outward;
                // the first copy is moved to x 0 but keeps the same vertical span.
                new RectF(this.sectionLeft, this.baseY, this.trackEnd, this.handleHeight + this.baseY).roundOut(rect);
                Rect detectorRect = new Rect(rect);
                detectorRect.offsetTo(0, detectorRect.top);
                this.rectsMutable.setValue(new Dimensions(detectorRect, rect));
            }
        } else {
            boolean hasObservers = this.rectsMutable.hasObservers();
            if (hasObservers) {
                // Observers get null when there are no sections, so they can drop the old bounds.
                this.rectsMutable.setValue(null);
            }
            this.scrollbarView.invalidate();
        }
    }

    /**
     * Does nothing when no drag is in progress. The animated path fades back through the reversed
     * fade; the other path resets the shift and strip position at once.
     */
    public final void stopDragging(boolean animated) {
        if (!this.dragging) {
            return;
        }

        this.scrollState = 1;
        if (animated) {
            this.fadeAnimator.reverse();
        } else {
            this.pressOffset = 0.0f;
            this.pressDuration = 0.0f;
            this.handleY = this.baseY;
            updateLayout(true);
        }

        this.sectionIndex = -1;
        // Clearing the section makes the pending tick stop the 64 ms chain.
        this.currentSection = null;
        this.handle.setCurrentSection(null);
        this.dragging = false;
        updatePressAnimation();
        this.handler.post(new ScrollbarRunnable(this, 0));
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void onAttached(FavoritesPaddingSettings settings) {
        // Kept as the scroll offset that tick passes to scrollToPositionWithOffset.
        this.topPadding = settings.currentTopPadding;
        // The track ends at the screen's end edge, less the inset on that side.
        this.trackEnd = this.scrollbarView.getResources().getDisplayMetrics().widthPixels;
        // Only the end-side inset matters, since the track is placed against the end edge.
        this.trackStart = LayoutDirectionState.isRtl ? settings.topPaddingMode.left : settings.topPaddingMode.right;
        updateSectionLayout();
    }

    @Override
    public void onDetached(FavoritesPaddingSettings settings) {
    }

    @Override
    public void onPaddingChanged() {
    }

    public final void updatePressAnimation() {
        // The handle shows only while dragging or forced visible, and only if there are sections.
        boolean showHandle = (this.dragging || this.forceVisible) && !this.sections.isEmpty();
        // Acts only on a change of visibility, so repeated calls do not restart the animation.
        if (this.lastVisible == null || !Intrinsics.areEqual(this.lastVisible, showHandle)) {
            this.lastVisible = Boolean.valueOf(showHandle);
            if (showHandle) {
                // A running animator here can only be a hide still in progress, so reversing it
                // turns it back toward shown.
                if (this.pressAnimator.isRunning()) {
                    this.pressAnimator.reverse();
                } else {
                    this.pressAnimator.start();
                }
            } else {
                this.pressAnimator.reverse();
            }
        }
    }

    /** Lays the sections out again after the list of sections changed. */
    public final void updateSections() {
        updateSectionLayout();
    }

    /** Shows or hides the handle for the current state and redraws the bar. */
    public final void refresh() {
        updatePressAnimation();
        this.scrollbarView.invalidate();
    }

    /**
     * Ties the bar to its screen: from now on it shows the sections the current list host
     * publishes through the selection tracker. Null (the screen is destroyed) unties it, ends a
     * drag and drops the ticks still queued.
     */
    public final void bind(LifecycleOwner owner) {
        SelectionTracker tracker = this.selectionTracker;
        if (owner == null) {
            tracker.isBound = false;
            tracker.callback = null;
            stopDragging(false);
            // Drops the queued ticks and other posts, so nothing runs against a destroyed screen.
            this.handler.removeCallbacksAndMessages(null);
            this.paddingSettings.paddingListeners.remove(this);
            return;
        }
        // Each new section list replaces the old one, re-lays out the strip and updates the
        // handle's visibility.
        tracker.callback = list -> {
            this.sections = list;
            updateSections();
            refresh();
        };
        tracker.isBound = true;
        // Delivers the tracker's current list at once, so the bar does not wait for the next
        // change.
        tracker.callback.onChanged(tracker.items);
    }

    /** The section under a y position on the track. */
    public final int sectionAt(float y) {
        // With trackRect.top 500 and sections 40 px tall, y 585 gives section 2. Positions above
        // or below the track are clamped to the first or last section, so at least one section is
        // needed.
        int index = (int) ((y - this.trackRect.top) / this.sectionHeight);
        return RangesKt.coerceIn(index, 0, this.sections.size() - 1);
    }

    /**
     * A touch on the track starts a drag; while dragging, the section under the finger is the
     * current one, which the tick scrolls to. Lifting the finger ends the drag.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        // The sectionHeight check keeps sectionAt from dividing by zero before the first layout.
        if (!this.enabled || !this.scrollbarView.scrollbarEnabled || this.sections.isEmpty() || this.sectionHeight <= 0.0f) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The track's edges are widened sideways by touchSlop, but a touch must start
                // within its vertical span.
                if (x < this.trackRect.left - this.touchSlop || x > this.trackRect.right + this.touchSlop
                        || y < this.trackRect.top || y > this.trackRect.bottom) {
                    return false;
                }
                this.dragging = true;
                this.scrollState = 0;
                this.fadeAnimator.start();
                updatePressAnimation();
                // Removing the pending tick first keeps a single 64 ms chain running.
                this.handler.removeCallbacks(this.tickRunnable);
                this.handler.post(this.tickRunnable);
                // falls through: the touch down already picks a section
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging) {
                    return false;
                }
                this.scrollY = y;
                int index = sectionAt(y);
                // The handle's label changes only when the finger crosses into another section.
                if (index != this.sectionIndex) {
                    this.sectionIndex = index;
                    this.currentSection = this.sections.get(index);
                    this.handle.setCurrentSection(this.currentSection);
                }
                updateHandlePosition(true);
                applyHandlePosition();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!this.dragging) {
                    return false;
                }
                stopDragging(true);
                return true;
            default:
                // Other actions are consumed only while a drag is in progress.
                return this.dragging;
        }
    }

    /** Draws each section's label down the track; labels near the finger move aside while dragging. */
    public final void draw(Canvas canvas) {
        if (!this.enabled || !this.scrollbarView.scrollbarEnabled || this.sections.isEmpty()) {
            return;
        }
        float trackHeight = this.trackRect.height();
        for (int i = 0; i < this.sections.size(); i++) {
            String text = this.sections.get(i).toString();
            if (text.isEmpty()) {
                continue;
            }
            // Only the first character of each section's text is drawn; sections with empty text
            // are skipped.
            text = text.substring(0, 1);
            float top = this.trackRect.top + i * this.sectionHeight;
            float shift = trackHeight > 0.0f
                    ? computeOffset((top + this.sectionHeight / 2.0f - this.scrollY) / trackHeight) * this.pressedOffset
                    : 0.0f;
            float x = this.trackRect.centerX() - this.textPaint.measureText(text) / 2.0f - shift;
            // Since ascent is negative, subtracting it moves the baseline down so the text box
            // starts textBaseline below the section's top.
            canvas.drawText(text, x, top + this.textBaseline - this.textPaint.ascent(), this.textPaint);
        }
    }

    /**
     * Pair of rectangles published through rects: left is the strip's bounds moved to x 0, right
     * the bounds where drawn. Equality compares both, so observers can tell whether anything
     * moved.
     */
    public static final class Dimensions {
        public final Rect left;
        public final Rect right;

        public Dimensions(Rect left, Rect right) {
            this.left = left;
            this.right = right;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Dimensions)) return false;
            Dimensions that = (Dimensions) other;
            return Intrinsics.areEqual(this.left, that.left) &&
                    Intrinsics.areEqual(this.right, that.right);
        }

        @Override
        public int hashCode() {
            // Combines the two hashes with the usual factor 31; both rectangles must be non-null
            // here.
            int result = this.left.hashCode();
            result = result * 31 + this.right.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return new StringBuilder("Dimensions(left=").append(this.left).append(", right=").append(this.right).append(')').toString();
        }
    }
}
