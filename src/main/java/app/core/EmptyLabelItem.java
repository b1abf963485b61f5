/*
 * A list item that is always enabled and shows its title and session in a TileViewHolder.
 */
package app.core;

public final class EmptyLabelItem extends AbstractSessionPresenter {
  public final boolean selectable;
  /** The colour the group's rows are drawn with: the home screen's. */
  public final int color;

  @Override
  public boolean isEnabled() {
    return this.selectable;
  }

  public EmptyLabelItem(LauncherInitializer status, LauncherItem item) {
    // The item and the fixed value 24 go to the base presenter; the colour is taken from the
    // initializer's current style.
    super(status, item, 24);
    this.selectable = true;
    this.color = status.getStyle().color;
  }

  /**
   * Only a TileViewHolder is accepted; any other holder throws IllegalArgumentException before
   * anything is bound.
   */
  @Override
  public void bind(ReusableViewHolder holder) {
    if (holder instanceof TileViewHolder) {
      TileViewHolder itemView = (TileViewHolder)holder;
      itemView.titleView.setText(this.title);
      itemView.setSession(this.session);
    } else {
      String message = "Failed requirement.";
      throw new IllegalArgumentException(message.toString());
    }
  }
}
