/*
 * Groups product and mark relation lists, and either list may be null.
 */
package com.sellavio.sceneGuide.ui.entities

data class ProductMark(
    var productRelViews: List<ProductRelView>?,
    var markRelViews: List<MarkRelView>?
)
