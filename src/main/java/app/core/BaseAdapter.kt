package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback

/**
 * A list adapter whose view type is the layout of each item. The items live in a sorted list:
 * they stay in the order compare gives, and adding, removing or replacing them (setItems) animates
 * only the differences (same item, then same content). Subclasses say how items compare and which
 * holder each layout gets; a holder binds the item at its position.
 */
abstract class BaseAdapter<T : Any>(itemClass: Class<T>?, callback: SortedList.Callback<T>?) :
    RecyclerView.Adapter<BaseAdapter.BaseViewHolder<*>>() {

    constructor() : this(null, null)

    /** Default-argument form: bit 2 of mask leaves the list's callback to the adapter. */
    constructor(itemClass: Class<T>, callback: SortedList.Callback<T>?, mask: Int) :
        this(itemClass, if (mask and 2 != 0) null else callback)

    /** Rows of an adapter whose items say themselves how they sort, compare and show. */
    interface Item {
        fun compareTo(other: Any): Int

        @LayoutRes
        fun getLayoutResId(): Int

        fun areContentsTheSame(other: Any): Boolean

        fun areItemsTheSame(other: Any): Boolean
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val items: SortedList<T> = SortedList(
        itemClass ?: (Any::class.java as Class<T>),
        callback ?: object : SortedListAdapterCallback<T>(this) {
            override fun compare(a: T, b: T) = this@BaseAdapter.compare(a, b)
            override fun areContentsTheSame(oldItem: T, newItem: T) = sameContent(oldItem, newItem)
            override fun areItemsTheSame(item1: T, item2: T) = sameItem(item1, item2)
        }
    )

    @LayoutRes
    abstract fun layoutOf(item: T): Int

    abstract fun sameItem(old: T, new: T): Boolean

    abstract fun sameContent(old: T, new: T): Boolean

    abstract fun compare(a: T, b: T): Int

    /** The holder for a view inflated from the layout viewType. */
    abstract fun onCreateViewHolder(view: View, viewType: Int): BaseViewHolder<*>

    /** Shows exactly newItems, in sorted order. */
    fun setItems(newItems: List<T>) {
        items.replaceAll(newItems)
    }

    /** The item a holder shows now, or null when it has no position. */
    fun itemAt(holder: RecyclerView.ViewHolder): T? =
        holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION && it < items.size() }
            ?.let { items.get(it) }

    /** Clicks on view run the handler with the item its holder shows at the time of the click. */
    fun <I : T> attachClickHandler(holder: BaseViewHolder<I>, view: View, handler: (View, I) -> Unit) {
        view.setOnClickListener { clicked ->
            @Suppress("UNCHECKED_CAST")
            itemAt(holder)?.let { handler(clicked, it as I) }
        }
    }

    override fun getItemCount() = items.size()

    override fun getItemViewType(position: Int) = layoutOf(items.get(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        onCreateViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<Any>).bind(items.get(position))
    }

    abstract class BaseViewHolder<I>(adapter: BaseAdapter<*>?, view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(tile: I)
    }
}
