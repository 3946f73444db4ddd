/*
 * Immutable mark record whose fields are all non-null.
 */
package com.sellavio.sceneGuide.ui.entities

/**
 * markId is an Int here, while MarkRelView holds it as a Long.
 */
data class MarkDetail(val markId: Int, val markTitle: String, val markVideo: String, val markImage: String, val markDetail: String)
