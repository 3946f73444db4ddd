/*
 * Nullable view of a mark with its creator and creation time attached.
 */
package com.sellavio.sceneGuide.ui.entities

/**
 * Every field is nullable, so each read needs a null check or default; markId is a Long, and
 * converting it to MarkDetail's Int markId can overflow for large values.
 */
data class MarkRelView(val id:Int?,
                       val markId:Long?,
                       val markTitle:String?,
                       val markVideo:String?,
                       val markImage:String?,
                       val markDetail:String?,
                       val markDetailText:String?,
                       val creatorId:Int?,
                       val createTime:String?)
