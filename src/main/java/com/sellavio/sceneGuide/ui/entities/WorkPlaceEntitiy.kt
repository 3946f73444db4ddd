/*
 * Holds a work place's id, type code, cover image and description, each nullable.
 */
package com.sellavio.sceneGuide.ui.entities

data class WorkPlaceEntitiy(
    val id: String?,
    val type: Int?,
    val coverImage: String?,
    val description: String?,
)
