package app.core

/** A row description that makes the presenter showing it under [parent]. */
interface ItemSpec {
    fun createPresenter(context: PresenterContext, parent: ParentItem): ItemPresenter
}

/** What shows one row description. */
interface ItemPresenter

/** Where presenters are made. */
interface PresenterContext

/** The row that holds a presenter's row. */
interface ParentItem

/** An icon that a row description names. */
interface IconRef

/** The look of a list row. */
interface ListItemStyle

/** The presenter of a ListItemSpec: the spec, under its parent, in its context. */
class ListItemPresenter(
    @JvmField val context: PresenterContext,
    @JvmField val parent: ParentItem,
    @JvmField val spec: ListItemSpec,
) : ItemPresenter
