/*
 * Carries one page of work items along with its paging counters, where only pages and total are
 * non-null.
 */
package com.sellavio.sceneGuide.ui.entities

/**
 * Being a data class, equality and copy cover all eighteen properties, including the item list.
 */
data class WorkListData(
    val endRow: Int?,
    val hasNextPage: Boolean?,
    val hasPreviousPage: Boolean?,
    val isFirstPage: Boolean?,
    val isLastPage: Boolean?,
    val limit: Int?,
    val list: List<WorkListItem>?,
    val nextPage: Int?,
    val offset: Int?,
    val orderBy: String?,
    val pageNum: Int?,
    val pageSize: Int?,
    val pages: Int,
    val prePage: Int?,
    val requestId: String?,
    val size: Int?,
    val startRow: Int?,
    val total: Int
)
