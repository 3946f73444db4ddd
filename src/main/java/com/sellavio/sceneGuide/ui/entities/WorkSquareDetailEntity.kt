package com.sellavio.sceneGuide.ui.entities

/**
 * All three views share one type; only view and isLiked can be reassigned after construction.
 */
data class WorkSquareDetailEntity(
    val squareDynamicView: SquareDynamicView?,
    val dynamicView: SquareDynamicView?,
    var view: SquareDynamicView?,
    val circleVisibility: Boolean?,
    var isLiked: Boolean? = null
)
