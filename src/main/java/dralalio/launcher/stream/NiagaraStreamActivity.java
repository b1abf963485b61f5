package dralalio.launcher.stream;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout$wzJXdWHO0Q8Kg9R4U3weobAi2Vwy;

import core.BaseActivity;

public final class NiagaraStreamActivity extends BaseActivity implements SwipeRefreshLayout$wzJXdWHO0Q8Kg9R4U3weobAi2Vwy {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every launch of this activity ends here: onCreate throws before calling super, so no
        // state is restored and no content is set.
        throw new IllegalStateException("Check failed.".toString());
    }
}
