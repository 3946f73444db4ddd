/*
 * Wraps a mutable list of DynamicCategoryView so the whole collection serializes as one object.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

/**
 * Serialization succeeds only if every DynamicCategoryView in the list is Serializable too.
 */
data class DynamicCategoryViews(var dynamicCategoryViews:ArrayList<DynamicCategoryView>):Serializable
