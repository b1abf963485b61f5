/*
 * Sheet item whose view holder is made by the function given at construction, called with this
 * wrapper and the parent view.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class FunctionWrapper extends SheetBase {
    public final Function2<FunctionWrapper, ParentView, SheetViewHolder<? extends SheetBase>> function;

    public FunctionWrapper(Function2<? super FunctionWrapper, ? super ParentView, ? extends SheetViewHolder<? extends SheetBase>> block) {
        // The double cast narrows the wildcard type to the field's type without any runtime check.
        this.function = (Function2<FunctionWrapper, ParentView, SheetViewHolder<? extends SheetBase>>) (Function2) block;
    }

    @Override
    public SheetViewHolder<? extends SheetBase> createViewHolder(ParentView parent) {
        return function.invoke(this, parent);
    }
}
