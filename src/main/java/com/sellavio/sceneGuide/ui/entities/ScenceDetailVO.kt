/*
 * Holds one scene's detail fields as a data class, with prices as Float and codes as Int; products
 * is the only field that can be reassigned after construction.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

/**
 * Java serialization of an instance works only if every element type in its lists is serializable
 * too; products may be null, so readers must handle that case.
 */
data class ScenceDetailVO(
    val images: List<Image>,
    val roomType: Int,
    val introduce: String,
    val videoUrl: String,
    val marketPrice: Float,
    val storeSingleSpaceCategories: List<StoreSingleSpaceCategory>,
    val supplyStatus: Int,
    val spaceModel: String,
    val id: String,
    val minimumPrice: Float,
    val memberPrice: Float,
    val supplyPrice: Float,
    val coverImage: String,
    val spaceNo: String,
    val salesModel: Int,
    val displayPrice: Float,
    val state: Int,
    val spaceType: Int,
    val displayName: String,
    val platformSalesPrice: Float,
    var products: List<Product>?,
    val area: Int,
    val attributeAndItems: List<AttributeAndItem>,
    val proxyTime: String,
    val models: List<Model>
): Serializable
