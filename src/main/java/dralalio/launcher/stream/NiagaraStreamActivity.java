package dralalio.launcher.stream;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import core.BaseActivity;

public final class NiagaraStreamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every launch of this activity ends here: onCreate throws before calling super, so no
        // state is restored and no content is set.
        throw new IllegalStateException("Check failed.".toString());
    }
}
