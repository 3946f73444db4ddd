/*
 * Serializable holder for an image and its thumbnail.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

/**
 * Defaults allow construction with no arguments; image and thumbnail stay reassignable while id is
 * fixed.
 */
data class Image(
        var image:String="",
        var thumbnail:String="",
        val id:Int=0):Serializable
