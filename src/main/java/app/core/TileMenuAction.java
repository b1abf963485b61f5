package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

/**
 * Builds the music card's long-press menu: what the media player card is, and a button that turns
 * the card off (the home page's show-media-player setting). shown is the value the button gives the
 * setting (the card's menu passes false).
 */
public final class TileMenuAction extends Lambda implements Function1 {
    public final boolean shown;
    public final TileController controller;

    public TileMenuAction(boolean shown, TileController controller) {
        super(1);
        this.shown = shown;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object obj) {
        DialogConfigBuilder builder = (DialogConfigBuilder) obj;
        builder.setTitle(R.string.pref_media_player);
        builder.setMessageRes(R.string.pref_media_player_summary);
        builder.setPositiveButton(R.string.button_disable, (state, view) -> {
            controller.setMediaPlayerShown(shown);
            return Unit.INSTANCE;
        });
        builder.setNegativeButton(R.string.button_cancel);
        return Unit.INSTANCE;
    }
}
