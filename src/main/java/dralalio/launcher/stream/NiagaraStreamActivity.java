package dralalio.launcher.stream;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.BaseActivity;

public final class NiagaraStreamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every launch of this activity ends here: onCreate throws before calling super, so no
        // state is restored and no content is set.
        throw new IllegalStateException("Check failed.".toString());
    }

    /** The stream never shows (onCreate throws), so a pull to refresh has nothing to reload. */
    @Override
    public void onRefresh() {
    }
}
