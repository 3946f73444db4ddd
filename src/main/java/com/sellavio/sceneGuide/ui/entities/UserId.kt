/*
 * Wraps one nullable user id; being var, it can be reassigned after creation.
 */
package com.sellavio.sceneGuide.ui.entities

data class UserId(
    var userId: String?
)
