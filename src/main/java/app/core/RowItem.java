package app.core;

/**
 * The sheet a RowBuilderFunction builds: a holder of its FunctionWrapper on the parent view.
 */
public final class RowItem extends SheetViewHolder<FunctionWrapper> {
    public RowItem(ParentView parent, FunctionWrapper wrapper) {
        super(parent, wrapper);
    }
}
