package app.core;

public final class EmptyLabelItem extends AbstractSessionPresenter {
  public final boolean selectable;

  @Override
  public boolean isEnabled() {
    return this.selectable;
  }

  public EmptyLabelItem(LauncherInitializer status, LauncherItem item) {
    super(status, item, 24);
    // Always enabled, since selectable is final and set true here.
    this.selectable = true;
  }

  @Override
  public void bindView(ReusableViewHolder holder) {
    // Only a TileViewHolder can be bound; any other holder throws IllegalArgumentException.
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
