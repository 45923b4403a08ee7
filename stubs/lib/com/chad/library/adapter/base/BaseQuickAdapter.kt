// Stand-in for the BaseRecyclerViewAdapterHelper library: a RecyclerView adapter of one row layout with an empty view and item clicks.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(private val layoutResId: Int, data: MutableList<T>? = null) :
    RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: ArrayList()
        private set
    lateinit var context: Context
        private set
    private var emptyLayoutResId = 0
    private var onItemClickListener: OnItemClickListener? = null

    protected abstract fun convert(holder: VH, item: T)

    fun setEmptyView(layoutResId: Int) {
        emptyLayoutResId = layoutResId
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setNewInstance(list: MutableList<T>?) {
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    private fun showsEmpty() = data.isEmpty() && emptyLayoutResId != 0

    override fun getItemCount() = if (showsEmpty()) 1 else data.size

    override fun getItemViewType(position: Int) = if (showsEmpty()) EMPTY_VIEW else 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        context = recyclerView.context
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layout = if (viewType == EMPTY_VIEW) emptyLayoutResId else layoutResId
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) as VH
        if (viewType != EMPTY_VIEW) {
            holder.itemView.setOnClickListener { v ->
                val position = holder.adapterPosition
                // The position goes to the listener unchanged, as this stub has no header rows;
                // the library subtracts its header count first.
                if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, v, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (!showsEmpty()) convert(holder, data[position])
    }

    companion object {
        private const val EMPTY_VIEW = 0x10000555
    }
}
