package app.core

/** A row that stands in for another item row and shows the same item (with something added). */
open class ProxyItem(val inner: WrappedItem) :
    WrappedItem(inner.init, inner.viewType, inner.item, inner.id, inner.extra)
