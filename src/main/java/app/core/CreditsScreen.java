package app.core;

import android.widget.TextView;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The credits, opened from the community settings (which close behind it): a page of the home
 * list with the page title and one row for each open-source part the launcher is built on. Back
 * and HOME return to the home screen.
 */
public final class CreditsScreen extends BaseFabHost {
    /** The libraries the app ships with and their licence. */
    static final String[] CREDITS = {
            "AndroidX (Apache License 2.0)",
            "Material Components for Android (Apache License 2.0)",
            "Kotlin, kotlinx.coroutines, kotlinx.serialization (Apache License 2.0)",
            "Koin (Apache License 2.0)",
            "OkHttp, Okio (Apache License 2.0)",
            "Gson (Apache License 2.0)",
            "Lottie (Apache License 2.0)",
    };

    public CreditsScreen(LauncherInitializer launcher) {
        super(launcher, ItemKey.CREDITS, new int[0], false, launcher.launcherController.getScreen());
        List<ListItem> rows = new ArrayList<>(CREDITS.length + 1);
        rows.add(new CreditRow(launcher, launcher.context.getString(R.string.pref_credits)));
        for (String credit : CREDITS) {
            rows.add(new CreditRow(launcher, credit));
        }
        this.items = rows;
    }

    /** One line of text. */
    public static final class CreditRow extends ListItem {
        public final CharSequence text;

        public CreditRow(LauncherInitializer launcher, CharSequence text) {
            super(launcher, R.layout.home_tile_credits, 0L, 4);
            this.text = text;
        }

        @Override
        public void bind(ReusableViewHolder holder) {
            ((TextView) holder.view).setText(text);
        }

        @Override
        public boolean isFullWidth() {
            return true;
        }
    }
}
