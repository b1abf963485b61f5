/*
 * Fills a bottom sheet that recaps the most used apps; as a one-argument Kotlin lambda it receives
 * the BottomSheetBuilder in invoke. invoke makes the sheet non-dismissible, sets a title from
 * appCount, and adds a header message made of a tinted icon and the app name. It then adds one
 * ranked row per TopAppInfo showing its open count and approximate usage time, and finally picks
 * buttons by whether the PreferenceStore holds a recap link. Every button or action it adds is
 * given onDismiss, so closing always reaches the caller's callback.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import dralalio.launcher.R;

import java.util.Collection;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import kotlin.time.DurationUnit;

public final class TopAppsRecapAction extends Lambda implements Function1
{
    public final Collection<TopAppInfo> items;
    public final TopAppsPresenter presenter;
    public final PreferenceStore recapState;
    public final DismissCallback onDismiss;
    public final LocationHost host;
    /**
     * Count shown in the title and the article message; it is passed in, not computed from items.
     */
    public final int appCount;

    public TopAppsRecapAction(int i, TopAppsPresenter topAppsPresenter, LocationHost locationHost, Collection<TopAppInfo> collection, PreferenceStore itemState, DismissCallback onDismiss) {
        super(1);
        this.appCount = i;
        this.presenter = topAppsPresenter;
        this.host = locationHost;
        this.items = collection;
        this.recapState = itemState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object arg) {
        BottomSheetBuilder m = (BottomSheetBuilder) arg;
        m.dismissible = false;
        m.title = m.context.getString(R.string.dialog_top_apps_title, Integer.valueOf(this.appCount));
        TopAppsPresenter topAppsPresenter = this.presenter;
        LocationHost topAppsTheme = this.host;
        Objects.requireNonNull(topAppsPresenter);
        // The host is used as the Context here, so LocationHost must be a Context subtype for this
        // call to compile.
        Drawable drawable = ContextCompat.getDrawable(topAppsTheme, R.drawable.ic_niagara_outlined);
        // The icon is 14 scaled pixels square, e.g. a scaledDensity of 2.0 gives 28 by 28 pixels.
        int scaledDensity = MathKt.roundToInt(topAppsPresenter.context.getResources().getDisplayMetrics().scaledDensity * 14);
        drawable.setBounds(0, 0, scaledDensity, scaledDensity);
        // The same resolved color tints the icon and colors the app name that follows it, so the
        // two match.
        int resolveInt = ContextUtilsKt.resolveInt(topAppsTheme, R.attr.primaryColorThin, null, false, 6);
        DrawableCompat.setTint(drawable, resolveInt);

        SpannableStringBuilder span = new SpannableStringBuilder();
        // The word "image" is only placeholder text; the ImageSpan draws the icon over it, aligned
        // to the text baseline.
        span.append("image", new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0);
        span.append(Intrinsics.stringPlus(" ",
                topAppsPresenter.context.getString(R.string.app_name_untranslated)), new ForegroundColorSpan(resolveInt), 0);

        // The trailing mask tells the generated default-argument helper which parameters keep
        // their defaults.
        BottomSheetBuilder.addMessage$default(m, span, false, 2, null);

        int i = 0;
        for (Object element : this.items) {
            int rank = i + 1;
            // The counter only goes negative after passing Integer.MAX_VALUE, and that case is
            // reported as a count overflow instead of a wrong rank.
            if (i < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
            TopAppInfo topAppInfo = (TopAppInfo) element;
            LauncherItem item = topAppInfo.info;
            int openCount = topAppInfo.openCount;
            long duration = topAppInfo.duration;
            String openCountName = m.context.getString(R.string.dialog_top_apps_open_count, Integer.valueOf(openCount));
            Context context = m.context;
            int hours = (int) DurationUtils.toHours(duration);
            // Whole hours win when nonzero: 2 hours shows only the hours plural and drops the
            // minutes. With 0 hours, the minutes modulo 60 are shown, e.g. 45 minutes.
            int minutes = ((int) DurationUtils.toMinutes(duration, DurationUnit.MINUTES)) % 60;
            String quantityString;
            if (hours != 0) {
                quantityString = context.getResources().getQuantityString(R.plurals.duration_hours_shortest, hours, new Object[]{Integer.valueOf(hours)});
            } else {
                quantityString = context.getResources().getQuantityString(R.plurals.duration_minutes_shortest, minutes, new Object[]{Integer.valueOf(minutes)});
            }
            String durationName = context.getString(R.string.approximated_number, new Object[]{quantityString});
            // The rank is 1-based, so the first item is titled with "1".
            String title = m.context.getString(R.string.dialog_top_apps_item_title, new Object[]{String.valueOf(rank), item.title});
            String text = m.context.getString(R.string.top_apps_app_info_text, new Object[]{openCountName, durationName});
            // Each row gets its own ItemIconLoader for its item's icon; the mask again selects the
            // defaulted parameters.
            BottomSheetBuilder.addItem$default(m, item, 0, title, 0, text, new ItemIconLoader(item, null), null, false, false, 202, null);
            i = rank;
        }
        PreferenceStore itemState = this.recapState;
        // With no "recap_link" in the remote config, only an okay button appears. Otherwise, article info,
        // a read button and a cancel action are added.
        String link = itemState.getString("recap_link");
        if (link == null) {
            BottomSheetBuilder.addButton$default(m, R.string.button_okay, 0, new DismissAction(this.onDismiss), 2, null);
        } else {
            BottomSheetBuilder.addMessage$default(m, m.context.getString(R.string.recap_article_info, new Object[]{Integer.valueOf(this.appCount)}), false, 2, null);
            BottomSheetBuilder.addButton$default(m, R.string.recap_article_read_prompt, 0, new ReadArticleAction(this.onDismiss, m, link), 2, null);
            m.addAction(R.string.button_cancel, new CancelAction(this.onDismiss));
        }
        return Unit.INSTANCE;
    }
}
