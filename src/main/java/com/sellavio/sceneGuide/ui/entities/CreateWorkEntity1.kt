/*
 * Mirrors CreateWorkEntity, but its single nullable id is a String instead of an Int.
 */
package com.sellavio.sceneGuide.ui.entities

data class CreateWorkEntity1(
    val id: String?
)
