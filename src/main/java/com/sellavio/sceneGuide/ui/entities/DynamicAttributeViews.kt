/*
 * Wraps a list of dynamic attributes in a single `Serializable` object.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

data class  DynamicAttributeViews (
        val dynamicAttributeViews:ArrayList<DynamicAttributeView>
    ):Serializable
