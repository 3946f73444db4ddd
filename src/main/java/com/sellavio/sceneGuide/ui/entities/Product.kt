/*
 * Serializable product record in which every field is non-null and only productException is var,
 * so it alone can change after construction.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

/**
 * As a data class, equality, hashCode and copy use every listed field, including productException.
 */
data class Product(
    val thumbnail: String,
    //宝贝id
    val mjProductId: Long,
    //平台分类名称
    val mjSysCategoryName: String,
    //供应商设置分类
    val storeProductCategoryName: String,
    val displayName: String,
    val count: Int,
    val existed: Boolean,
    //商品id
    val storeProductId: String,
    //平台商品状态
    val mjProductState: Int,
    //价格
    val displayPrice: Float,
    //商品状态
    val storeProductState: Int,
    //货号
    val partNumber: String,

    var productException: String,
): Serializable
