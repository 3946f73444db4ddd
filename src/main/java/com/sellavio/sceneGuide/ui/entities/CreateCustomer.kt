/*
 * Serializable entry whose content has no default and must be given; selected starts false and url
 * empty.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

data class CreateCustomer(
    var content: String?,
    var selected: Boolean = false,
    var url: String? = ""
): Serializable
