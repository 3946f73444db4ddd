/*
 * Wraps one nullable Int id that has no default, so callers must supply it.
 */
package com.sellavio.sceneGuide.ui.entities

data class CreateWorkEntity(
    val id: Int?
)
