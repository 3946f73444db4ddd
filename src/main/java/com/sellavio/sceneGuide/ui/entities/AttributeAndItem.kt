/*
 * Serializable holder of two fixed Int ids and two editable strings, all defaulted so it builds
 * without arguments.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

data class AttributeAndItem(
    val attributeId: Int = 0,
    var attributeItemValue: String = "",
    var attributeValue: String = "",
    val attributeItemId: Int = 0
) : Serializable
