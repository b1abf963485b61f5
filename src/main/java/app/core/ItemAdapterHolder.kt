package app.core

/** A home row made for one launcher item (its item, the key the home page finds it by) under the name the home page gives it. */
typealias ItemAdapterHolder = WrappedItem
