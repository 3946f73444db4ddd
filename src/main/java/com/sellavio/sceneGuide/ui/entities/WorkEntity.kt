/*
 * Wraps a payload of any type T together with a non-null request id string.
 */
package com.sellavio.sceneGuide.ui.entities

data class WorkEntity<T>(
    val data: T,
    val requestId: String
)
