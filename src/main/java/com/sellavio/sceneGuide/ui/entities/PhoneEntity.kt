/*
 * Mutable, nullable pair of a phone number and its business id.
 */
package com.sellavio.sceneGuide.ui.entities

data class PhoneEntity(
    var phoneNumber: String?,
    var phoneBizId: String?
)
