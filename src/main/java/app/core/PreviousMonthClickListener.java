/*
 * Click handler that steps the calendar back one position. It subtracts one from
 * calendar.WgzXjfxoJLrTZ1().iEhi38Ul4vdba1OQpERmEW7() and hands the adapter's entry at that
 * position to E2WTaF8pib.
 */
package app.core;

import android.view.View;

public class PreviousMonthClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.I2Ymrd6SJj1ZBps calendar;

    public final com.google.android.material.datepicker.wzJXdWHO0Q8Kg9R4U3weobAi2Vwy monthsAdapter;

    public PreviousMonthClickListener(com.google.android.material.datepicker.I2Ymrd6SJj1ZBps calendar, com.google.android.material.datepicker.wzJXdWHO0Q8Kg9R4U3weobAi2Vwy monthsAdapter) {
        this.calendar = calendar;
        this.monthsAdapter = monthsAdapter;
    }

    @Override
    public void onClick(View view) {
        int previousItem = this.calendar.WgzXjfxoJLrTZ1().iEhi38Ul4vdba1OQpERmEW7() - 1;
        // At position 0 the click does nothing, avoiding a lookup at index -1.
        if (previousItem >= 0) {
            this.calendar.E2WTaF8pib(this.monthsAdapter.JUJBryHqcdSmZNuSuFLrrpqwdl(previousItem));
        }
    }
}
