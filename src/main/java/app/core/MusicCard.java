/*
 * Turns an Android media session into a swipeable home-row card that shows the track title,
 * subtitle, a play or pause icon and artwork, and forwards taps to the session's transport
 * controls. The constructor reads the controller's current metadata and playback state. It then
 * registers a MediaController.Callback that rewrites the shared description, artwork and isPlaying
 * fields and asks the MusicCardListener to refresh. bind later reads those same fields into a
 * MediaViewHolder. Transport buttons add spring animations. A tap elsewhere tries the
 * notification's content intent, then the session activity, then a chooser of the player's
 * launcher activities.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;

import java.util.Objects;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MusicCard extends ListItem implements ItemActions, ValueObserver {
    public static final MusicCardCompanion Companion = new MusicCardCompanion();
    /**
     * Fixed at 6, matching the 6 passed to the superclass constructor; getMaxItems returns it.
     */
    public final int maxItems;
    public final MusicCardListener listener;
    /** The launcher's context (the card's player intents and artwork). */
    public final Context context;
    /**
     * Source of metadata, playback state, transport controls, session activity and package name;
     * sessionCallback is registered on it in the constructor.
     */
    public final MediaController controller;
    public final int tintColor;
    public final MediaController.TransportControls transport;
    public LauncherNotification session;
    public MediaDescription description;
    /**
     * Built from the current description's icon bitmap, or null when there is none; null makes
     * bind fall back to the large icon or a placeholder.
     */
    public Drawable artwork;
    /**
     * Tinted placeholder built lazily by defaultIcon and cleared by onArtLoaded, so the next
     * defaultIcon call rebuilds it with the current swatch.
     */
    public Drawable cachedIcon;
    public Drawable placeholderArt;
    public final MediaController.Callback sessionCallback;
    /**
     * Buffering states never change this; null counts as not playing wherever it is compared with
     * true.
     */
    public Boolean isPlaying;
    public Job artLoadJob;
    /**
     * Both offsets are negative multiples of the scaled minimum fling velocity, used as spring
     * start velocities; with a minimum of 50 px/s they come to -250 and -2.5.
     */
    public final float maxFlingOffset;
    public final float minFlingOffset;
    /**
     * Settles at 1.0 with damping 0.6, so the play button's scale overshoots before resting;
     * slowSpring settles at 0 more gently for the skip slide.
     */
    public final SpringForce bouncySpring;
    public final SpringForce slowSpring;
    public final boolean isSwipeable;
    /**
     * Decided once in the constructor; true only on modern builds when the notification has a
     * large icon.
     */
    public boolean showArtwork;

    public MusicCard(final LauncherInitializer init, final SessionChange change,
                     final MusicCardListener listener) {
        super(init, 6, 0L, 4);
        this.maxItems = 6;
        this.isSwipeable = true;
        this.listener = listener;
        this.context = init.context;
        this.controller = change.controller;
        this.tintColor = change.sequence;
        this.transport = this.controller.getTransportControls();
        this.session = change.notification;
        final MediaMetadata metadata = this.controller.getMetadata();
        MediaDescription description;
        if (metadata == null) {
            description = null;
        } else {
            description = metadata.getDescription();
        }
        this.description = description;
        this.artwork = this.iconFromDescription(this.description);
        this.maxFlingOffset = -ViewConfiguration.get(init.context).getScaledMinimumFlingVelocity() * 5.0f;
        this.minFlingOffset = -ViewConfiguration.get(init.context).getScaledMinimumFlingVelocity() * 0.05f;
        final SpringForce bouncySpring = new SpringForce(1.0f);
        bouncySpring.setDampingRatio(0.6f);
        bouncySpring.setStiffness(400.0f);
        this.bouncySpring = bouncySpring;
        final SpringForce slowSpring = new SpringForce(0.0f);
        slowSpring.setDampingRatio(0.75f);
        slowSpring.setStiffness(200.0f);
        this.slowSpring = slowSpring;
        this.sessionCallback = new MediaController.Callback() {
            @Override
            public void onPlaybackStateChanged(final PlaybackState value) {
                if (value != null) {
                    updatePlaybackState(value, true);
                }
            }

            @Override
            public void onMetadataChanged(final MediaMetadata metadata) {
                final MediaMetadata current = controller.getMetadata();
                // Re-reads metadata from the controller instead of using the callback argument,
                // keeping description in step with the session.
                MusicCard.this.description = current == null ? null : current.getDescription();
                artwork = iconFromDescription(MusicCard.this.description);
                listener.refresh(MusicCard.this, false);
            }
        };
        // Starts as true, so a paused initial state counts as a change; notify is false, so the
        // listener is not called during construction.
        this.isPlaying = true;
        final PlaybackState playbackState = this.controller.getPlaybackState();
        if (playbackState != null) {
            updatePlaybackState(playbackState, false);
        }
        // Registered only after the initial state is applied, so the callback reports later
        // changes only.
        this.controller.registerCallback(this.sessionCallback);
        init.mediaHub.transport.attach(this);
        // Throws NullPointerException when the change carried no notification, before its large
        // icon is read.
        Objects.requireNonNull(this.session);
        this.showArtwork = (BuildFlags.modernBuild && this.session.notification.getLargeIcon() != null);
    }

    @Override
    public boolean canDrag(final int dx, final int dy) {
        // Dragging is allowed only when the session's dismissIfAllowed call returns true.
        return this.session.dismissIfAllowed(this.init);
    }

    @Override
    public void onClick(final ReusableViewHolder reusableViewHolder, final View view) {
        switch (view.getId()) {
            default: {
                // A launched notification content intent ends the tap; otherwise the session
                // activity and then the chooser are tried in turn.
                if (this.session.launchContentIntent(this.init, view)) {
                    return;
                }
                final Context context = this.context;
                final PendingIntent sessionActivity = this.controller.getSessionActivity();
                boolean sent;
                if (sessionActivity != null) {
                    try {
                        if (BuildFlags.modernBuild) {
                            // A cancelled PendingIntent is treated as not sent, which moves on to
                            // the chooser fallback.
                            sessionActivity.send(context, 0, null, null, null, null, AnimationPresets.makeOptions(view));
                        } else {
                            sessionActivity.send();
                        }
                        sent = true;
                    } catch (PendingIntent.CanceledException ex) {
                        sent = false;
                    }
                } else {
                    sent = false;
                }
                if (sent) {
                    return;
                }
                // No usable session activity: let the user pick a launcher activity of the player's package
                final Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER").setPackage(this.controller.getPackageName());
                final Context launchContext = this.context;
                final Bundle options = AnimationPresets.makeOptions(view);
                try {
                    // If no activity can handle the chooser, ActivityNotFoundException shows an
                    // error toast instead of crashing.
                    final Intent chooser = Intent.createChooser(intent, null);
                    IntentFlags.apply(chooser, true, 0);
                    launchContext.startActivity(chooser, options);
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.showToast(launchContext, R.string.error_unknown, launchContext, 0);
                }
                break;
            }
            case R.id.action_skip_next: {
                this.skipTrack(true, reusableViewHolder.itemView);
                return;
            }
            case R.id.action_skip_previous: {
                this.skipTrack(false, reusableViewHolder.itemView);
                return;
            }
            case R.id.action_play: {
                // Toggles from the cached flag; the real new state arrives later through
                // onPlaybackStateChanged, which updates isPlaying and refreshes.
                if (Intrinsics.areEqual(this.isPlaying, true)) {
                    this.transport.pause();
                } else {
                    this.transport.play();
                }
                final SpringAnimation propertyAnimator = new SpringAnimation(view, DynamicAnimation.SCALE_X);
                final SpringForce bouncySpring = this.bouncySpring;
                propertyAnimator.setSpring(bouncySpring);
                // A small negative start velocity makes the button dip, then the bouncy spring
                // pulls the scale back to 1.0.
                propertyAnimator.setStartVelocity(this.minFlingOffset);
                propertyAnimator.animateToFinalPosition(1.0f);
                final SpringAnimation propertyAnimator2 = new SpringAnimation(view, DynamicAnimation.SCALE_Y);
                final SpringForce bouncySpring2 = this.bouncySpring;
                propertyAnimator2.setSpring(bouncySpring2);
                propertyAnimator2.setStartVelocity(this.minFlingOffset);
                propertyAnimator2.animateToFinalPosition(1.0f);
            }
        }
    }

    /**
     * Only STATE_PLAYING maps to playing, and buffering is ignored so the icon does not flicker; a
     * refresh is requested only when the value changes and notify is true. Example: state 2
     * (paused) while isPlaying is true sets it to false and calls refresh(this, true).
     */
    public final void updatePlaybackState(final PlaybackState playbackState, final boolean notify) {
        final int state = playbackState.getState();
        // 6 is STATE_BUFFERING, 3 is STATE_PLAYING
        if (state != 6) {
            boolean playing;
            if (state == 3) {
                playing = true;
            } else {
                playing = false;
            }
            final Boolean isPlaying = this.isPlaying;
            // A null flag always takes the new value.
            if (isPlaying != null) {
                if (Intrinsics.areEqual(isPlaying, playing)) {
                    return;
                }
            }
            this.isPlaying = playing;
            if (notify) {
                this.listener.refresh(this, true);
            }
        }
    }

    public final void skipTrack(final boolean forward, final View view) {
        final boolean rtl = LayoutDirectionState.isRtl;
        // XOR with the layout direction mirrors the buttons in RTL: forward=true with rtl=true
        // gives toNext=false, which skips to the previous track.
        final boolean toNext = forward ^ rtl;
        if (toNext) {
            this.transport.skipToNext();
        } else {
            this.transport.skipToPrevious();
        }
        final SpringAnimation propertyAnimator = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X);
        final SpringForce slowSpring = this.slowSpring;
        propertyAnimator.setSpring(slowSpring);
        // The item view starts moving in the direction of the skip, with a speed of
        // |maxFlingOffset|, and the slow spring brings it back to 0.
        propertyAnimator.setStartVelocity(toNext ? (-this.maxFlingOffset) : this.maxFlingOffset);
        propertyAnimator.animateToFinalPosition(0.0f);
    }

    @Override
    public int getStatus() {
        // Returns 3 when the session is dismissable and 0 otherwise.
        return this.session.isDismissableFlag() ? 3 : 0;
    }

    @Override
    public boolean isEnabled() {
        return this.isSwipeable;
    }

    @Override
    public boolean onLongClick(final ReusableViewHolder reusableViewHolder, final View view) {
        // Opens the tile menu dialog and always consumes the long click.
        final TileController tileController = new TileController(this.init);
        DialogManager.show(tileController.host, false, new TileMenuAction(false, tileController), 1);
        return true;
    }

    @Override
    public void bind(final ReusableViewHolder reusableViewHolder) {
        if (!(reusableViewHolder instanceof MediaViewHolder)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        final MediaViewHolder mediaViewHolder = (MediaViewHolder)reusableViewHolder;
        final MediaDescription description = this.description;
        CharSequence charSequence;
        String title;
        if (description != null && (charSequence = description.getTitle()) != null) {
            title = TextHelper.toStringValue(charSequence);
        } else {
            title = null;
        }
        // The title view is only touched when its text differs, so an unchanged title keeps its
        // selected state.
        if (!Intrinsics.areEqual(TextHelper.toStringValue(mediaViewHolder.titleView.getText()), title)) {
            mediaViewHolder.titleView.setText(title);
            mediaViewHolder.titleView.setSelected(true);
        }
        final TextView subtitleView = mediaViewHolder.subtitleView;
        final MediaDescription description2 = this.description;
        CharSequence subtitle;
        if (description2 == null) {
            subtitle = null;
        } else {
            subtitle = description2.getSubtitle();
        }
        subtitleView.setText(subtitle);
        Drawable playIcon;
        if (Intrinsics.areEqual(this.isPlaying, true)) {
            playIcon = mediaViewHolder.pauseIcon;
        } else {
            playIcon = mediaViewHolder.playIcon;
        }
        mediaViewHolder.artView.setImageDrawable(playIcon);
        final Drawable artwork = this.artwork;
        // Artwork comes from the description's bitmap first. Failing that, it is loaded
        // asynchronously from the large icon when showArtwork is set. Otherwise placeholderArt or
        // the tinted default is used.
        if (artwork == null) {
            if (!this.showArtwork) {
                Drawable drawable;
                if ((drawable = this.placeholderArt) == null) {
                    drawable = this.defaultIcon();
                }
                ArtLoader.loadInto(mediaViewHolder, drawable, false, 2, null);
            } else {
                // Load the notification's large icon asynchronously, replacing any pending load for this holder
                final Job launched = BuildersKt.launch(this.init, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArtLoadBlock(this, mediaViewHolder, null));
                // Cancelling the holder's earlier job keeps a recycled holder from receiving
                // another item's image after this bind.
                final Job loadJob = mediaViewHolder.loadJob;
                if (loadJob != null) {
                    loadJob.cancel(null);
                }
                mediaViewHolder.loadJob = launched;
                this.artLoadJob = launched;
            }
        } else {
            ArtLoader.loadInto(mediaViewHolder, artwork, false, 2, null);
        }
    }

    /**
     * Returns null when the description is null or has no icon bitmap.
     */
    public final BitmapDrawable iconFromDescription(final MediaDescription mediaDescription) {
        Bitmap iconBitmap = null;
        if (mediaDescription != null) {
            iconBitmap = mediaDescription.getIconBitmap();
        }
        return (iconBitmap == null) ? null : new BitmapDrawable(this.context.getResources(), iconBitmap);
    }

    @Override
    public int getMaxItems() {
        return this.maxItems;
    }

    @Override
    public int getMenuPosition() {
        return 0;
    }

    @Override
    public void onArtLoaded(final Object value) {
        final ColorSwatch colorSwatch = (ColorSwatch)value;
        // Dropping the cached placeholder makes the refresh rebuild it with the current swatch
        // colours.
        this.cachedIcon=null;
        this.listener.refresh(this, false);
    }

    /**
     * Built on first use and reused until onArtLoaded clears it.
     */
    public final Drawable defaultIcon() {
        Drawable cachedIcon;
        if ((cachedIcon = this.cachedIcon) == null) {
            final ColorSwatch swatch = this.init.mediaHub.transport.getSwatch();
            // Tints the music-note drawable with the transport swatch's primary and secondary
            // colours at a 0.5 factor.
            final TintedPlaceholder cachedIcon2 = new TintedPlaceholder(AppCompatResources.getDrawable(this.context, R.drawable.ic_music_note_24dp), swatch.primary, swatch.secondary, 0.5f);
            this.cachedIcon = cachedIcon2;
            cachedIcon = cachedIcon2;
        }
        return cachedIcon;
    }

    @Override
    public String toString() {
        return "MHsi";
    }


    @Override
    public Enum<?> key() {
        // Identifies this card's row kind as MEDIA.
        return HomeRowKind.MEDIA;
    }
}
