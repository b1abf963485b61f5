package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose view type is the layout of each item: setItems sorts the new items,
 * compares them with the shown ones (same item, then same content) and animates only the
 * differences. Subclasses say how items compare and which holder each layout gets; a holder binds
 * the item at its position.
 */
abstract class BaseAdapter<T : Any> : RecyclerView.Adapter<BaseAdapter.BaseViewHolder<*>>() {

    var items: List<T> = emptyList()
        private set

    @LayoutRes
    abstract fun layoutOf(item: T): Int

    abstract fun sameItem(old: T, new: T): Boolean

    abstract fun sameContent(old: T, new: T): Boolean

    abstract fun compare(a: T, b: T): Int

    /** The holder for a view inflated from the layout viewType. */
    abstract fun onCreateViewHolder(view: View, viewType: Int): BaseViewHolder<*>

    fun setItems(newItems: List<T>) {
        val sorted = newItems.sortedWith { a, b -> compare(a, b) }
        val old = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = sorted.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                sameItem(old[oldPosition], sorted[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                sameContent(old[oldPosition], sorted[newPosition])
        })
        items = sorted
        diff.dispatchUpdatesTo(this)
    }

    /** The item a holder shows now, or null when it has no position. */
    fun itemAt(holder: RecyclerView.ViewHolder): T? =
        holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { items.getOrNull(it) }

    /** Clicks on view run the handler with the item its holder shows at the time of the click. */
    fun <I : T> attachClickHandler(holder: BaseViewHolder<I>, view: View, handler: (View, I) -> Unit) {
        view.setOnClickListener { clicked ->
            @Suppress("UNCHECKED_CAST")
            itemAt(holder)?.let { handler(clicked, it as I) }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = layoutOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        onCreateViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<Any>).bind(items[position])
    }

    abstract class BaseViewHolder<I>(adapter: BaseAdapter<*>?, view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(tile: I)
    }
}
