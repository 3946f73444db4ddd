/*
 * Holds visitor data for one dynamic; only dynamicId and dynamicTitle stay fixed.
 */
package com.sellavio.sceneGuide.ui.entities

data class WorkVisitor(
    val dynamicId: Int?,
    val dynamicTitle: String?,
    var dayCount: Int?,
    var workCoverImage: String?,
    var createTime: String?,
    var type: Int?
)
