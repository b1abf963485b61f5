/*
 * A single click listener that carries a kind code and three untyped slots, filled by one of four
 * constructors and cast back in onClick according to that code. Kind 0 opens a calendar event in a
 * viewer activity and then tells the calendar adapter a tile was launched. Kind 1 hands a chip's
 * owner and label to the home state. Kind 2 forwards a tile click with the item at the holder's
 * current position, and kind 3 (the default branch) binds and clicks a preference or opens a
 * preference screen. All four fields are final and set only by the constructors.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Toast;

import dralalio.launcher.R;

import com.google.android.material.chip.Chip;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the click actions in onClick this listener runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Preference click; falls to the default branch of onClick, which also catches any kind other
     * than 0, 1 or 2.
     */
    public ActionClickListener(BasePreference preference, PreferencesAdapter adapter,
            PreferencesAdapter.ViewHolder holder) {
        this.kind = 3;
        this.first = preference;
        this.second = adapter;
        this.third = holder;
    }

    /**
     * Calendar tile click: the model supplies the event, the holder's item view supplies the
     * context, and the adapter is notified afterwards.
     */
    public ActionClickListener(CalendarEventTile calendarTileModel,
            EventViewHolder holder, CalendarAdapter tiles) {
        this.kind = 0;
        this.first = calendarTileModel;
        this.second = holder;
        this.third = tiles;
    }

    /**
     * Chip click: the chip's text becomes the label stored in the home state.
     */
    public ActionClickListener(LauncherInitializer launcherInitializer, ChipOwner chip, Chip trigger) {
        this.kind = 1;
        this.first = launcherInitializer;
        this.second = chip;
        this.third = trigger;
    }

    /**
     * Tile click: the provider is read at click time, not at construction, so a holder rebound to
     * another position reports the new one.
     */
    public ActionClickListener(TileViewHolderBase.PositionProvider positionProvider,
            ItemClickCallback onItemClick, TileViewHolderBase tileHolder) {
        this.kind = 2;
        this.first = positionProvider;
        this.second = onItemClick;
        this.third = tileHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        switch (kind) {
            case 0:
                CalendarEventTile calendarTileModel = (CalendarEventTile) first;
                CalendarAdapter tiles = (CalendarAdapter) third;
                Context context = ((EventViewHolder) second).itemView.getContext();
                CalendarEvent event = calendarTileModel.getEvent();
                Objects.requireNonNull(event);
                // The event id is appended to the calendar events content URI, so the VIEW intent
                // targets that single event.
                Uri withAppendedId = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.id);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(withAppendedId);
                // All-day events are shifted by the event's time zone offset
                long beginTime;
                if (event.allDay) {
                    long start = event.startTime;
                    // Example: an all-day start of 0 ms in a zone with a +3600000 ms offset gives
                    // a beginTime of 3600000.
                    beginTime = start + event.timeZone.getOffset(start);
                } else {
                    beginTime = event.startTime;
                }
                long endTime;
                if (event.allDay) {
                    long end = event.endTime;
                    endTime = end + event.timeZone.getOffset(end);
                } else {
                    endTime = event.endTime;
                }
                // The allDay extra is added only for all-day events; timed events carry just the
                // two time extras.
                if (event.allDay) {
                    intent.putExtra("allDay", 1);
                }
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("endTime", endTime);
                IntentFlags.apply(intent, false, 1);
                // Source bounds and animation options come from the clicked view; without a view
                // the bounds stay null and default options are built from the context.
                intent.setSourceBounds(view == null ? null : ViewAnimUtils.getBounds(view));
                AnimationPresets activityOptionsHelper = AnimationPresets.INSTANCE;
                Bundle fromView = activityOptionsHelper.optionsFromView(view);
                if (fromView == null) {
                    fromView = activityOptionsHelper.defaultOptions(context);
                }
                // A missing handler activity only shows a toast, while any other failure also goes
                // to the error reporter.
                try {
                    context.startActivity(intent, fromView);
                } catch (ActivityNotFoundException e) {
                    String string = context.getString(R.string.error_app_not_available);
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    String string2 = context.getString(R.string.error_unknown);
                    Toast.makeText(context, string2, Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(e, null);
                }
                // Runs on every path, including a failed launch, because both catch blocks fall
                // through.
                tiles.onTileLaunched();
                return;
            case 1:
                LauncherInitializer launcherInitializer = (LauncherInitializer) first;
                ChipOwner chip = (ChipOwner) second;
                Chip trigger = (Chip) third;
                Object companion = LauncherNotification.Companion;
                Repository repository = launcherInitializer.wallpaperManager;
                CharSequence label = trigger.getText();
                // The owner is set before the label is stored.
                repository.setOwner(chip);
                FontRegistry homeRestarter = repository.appComponent.homeRestarter;
                ChipText chipText = new ChipText(label);
                // The changed flag is raised before the new label is set on the same reference
                // state.
                homeRestarter.referenceState.changed.set(true);
                homeRestarter.referenceState.setLabel(chipText);
                return;
            case 2:
                TileViewHolderBase.PositionProvider positionProvider = (TileViewHolderBase.PositionProvider) first;
                ItemClickCallback onItemClick = (ItemClickCallback) second;
                TileViewHolderBase tileHolder = (TileViewHolderBase) third;
                int position = positionProvider.getPosition();
                // A position of -1 means the holder has no adapter position, so the click is
                // dropped and items is never indexed.
                if (position != -1) {
                    onItemClick.invoke(view, tileHolder.items.get(position));
                    return;
                }
                return;
            default:
                BasePreference preference = (BasePreference) first;
                PreferencesAdapter adapter = (PreferencesAdapter) second;
                PreferencesAdapter.ViewHolder holder = (PreferencesAdapter.ViewHolder) third;
                if (!(preference instanceof PreferenceScreen)) {
                    preference.bindViewHolder(holder);
                    BasePreference.ClickHandler clickHandler = preference.clickHandler;
                    // performClick runs only when a click handler exists and returns true; a null
                    // handler skips it.
                    if (clickHandler == null ? false : clickHandler.handle(preference, holder)) {
                        preference.performClick(holder);
                    }
                    return;
                }
                PreferenceScreen screen = (PreferenceScreen) preference;
                // The adapter asks its before-screen-change listener, if any, before it opens the screen.
                adapter.openScreen(screen);
                return;
        }
    }
}
