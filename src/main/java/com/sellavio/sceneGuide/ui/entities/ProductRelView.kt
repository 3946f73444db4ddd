/*
 * Read-only product relation record in which every field is nullable, so callers must handle
 * missing values.
 */
package com.sellavio.sceneGuide.ui.entities

data class ProductRelView(
    val id: Int?,
    val storeId: String?,
    val productId: String?,
    val productName: String?,
    val productImage: String?,
    val productPrice: Float?,
    val creatorId: Int?,
    val createTime: String?,
    val productStatus: Boolean?,

    )
