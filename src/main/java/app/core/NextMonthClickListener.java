/*
 * A click handler that takes the index after the host's current one and, if it is below the limit
 * from the host adapter's N7nazCHiLLn(), passes monthProvider's result for that index to the
 * host's E2WTaF8pib.
 */
package app.core;

import android.view.View;

public class NextMonthClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.I2Ymrd6SJj1ZBps host;
    public final com.google.android.material.datepicker.wzJXdWHO0Q8Kg9R4U3weobAi2Vwy monthProvider;

    public NextMonthClickListener(com.google.android.material.datepicker.I2Ymrd6SJj1ZBps monthNavigator, com.google.android.material.datepicker.wzJXdWHO0Q8Kg9R4U3weobAi2Vwy adapter) {
        this.host = monthNavigator;
        this.monthProvider = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int next = this.host.WgzXjfxoJLrTZ1().wZ87JEZooF80() + 1;
        // If the current index is 11 and the limit is 12, next is 12 and the click is ignored.
        if (next < this.host.xMaPMz1jTQ.getAdapter().N7nazCHiLLn()) {
            this.host.E2WTaF8pib(this.monthProvider.JUJBryHqcdSmZNuSuFLrrpqwdl(next));
        }
    }
}
