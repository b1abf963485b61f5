/*
 * Vertical list layout manager that, like the grid variants, sends each vertical scroll to a
 * ScrollDelegate. It exposes dispatchScrollVerticallyBy so the delegate can run the stock
 * LinearLayoutManager scroll.
 */
package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

import app.core.ScrollDelegate;
import app.core.ScrollDelegate.ScrollAware;

public final class HomeListLayoutManager extends LinearLayoutManager implements ScrollAware {

  public final ScrollDelegate delegate;

  public HomeListLayoutManager(Context context, ScrollDelegate delegate) {
    // Orientation 1 is RecyclerView.VERTICAL, and items are not laid out in reverse.
    super(context, 1, false);
    this.delegate = delegate;
  }

  @Override
  public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
    return this.delegate.dispatchScrollVerticallyBy(dy, recycler, state, this);
  }

  @Override
  public boolean supportsPredictiveItemAnimations() {
    // With predictive animations off, RecyclerView skips the predictive pre-layout pass for this
    // list.
    return false;
  }

  // Horizontal orientation does not scroll vertically
  @Override
  public int dispatchScrollVerticallyBy(int i10, Recycler recycler, State state) {
    return super.scrollVerticallyBy(i10, recycler, state);
  }

  @Override
  public void onScrollPositionChanged(int i10) {
    delegate.onScrollPositionChanged(i10);
  }
}
