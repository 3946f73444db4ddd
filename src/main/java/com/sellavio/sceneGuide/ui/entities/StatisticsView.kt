/*
 * Holds a dynamic's counters; browseNumber and likeNumber are mutable vars.
 */
package com.sellavio.sceneGuide.ui.entities

data class StatisticsView(
    var browseNumber: Int?,
    val createTime: String?,
    val dynamicId: Int?,
    var likeNumber: Int?,
    val modifyTime: Any?
)
