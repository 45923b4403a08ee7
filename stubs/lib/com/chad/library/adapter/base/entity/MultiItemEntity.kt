// Stand-in for the BaseRecyclerViewAdapterHelper library's multi-type item interface.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
