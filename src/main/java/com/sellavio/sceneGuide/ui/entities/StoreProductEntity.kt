/*
 * Holds a store product's id, exact-decimal price, cover image and name, each nullable.
 */
package com.sellavio.sceneGuide.ui.entities

import java.math.BigDecimal

data class StoreProductEntity(
    val id: String?,
    val price: BigDecimal?,
    val coverImage: String?,
    val name: String?
)
