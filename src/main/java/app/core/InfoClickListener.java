package app.core;

import android.view.View;
import android.widget.TextView;

/** The plan sheet's info line ("tap to learn more"): opens the purchase help article. */
public final class InfoClickListener implements View.OnClickListener {
    public final TextView infoView;

    public InfoClickListener(TextView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onClick(View view) {
        WebLinkOpener.open(infoView.getContext(), "https://help.app.example/article/10-purchase-help");
    }
}
