/*
 * Mutable record holding a nullable flag, a title and a CreateCustomer list, plus fourteen string
 * fields that default to empty.
 */
package com.sellavio.sceneGuide.ui.entities

/**
 * The first three parameters lack defaults, so every caller must pass them, even as null.
 */
data class CreateCustomerEntity(
    var isNecessary: Boolean?,
    var title: String?,
    var createCustomerList: ArrayList<CreateCustomer>?,
    var avaterUrl: String = "",
    var connectId: String = "",
    var content: String = "",
    var style: String = "",
    var doorModel: String = "",
    var color: String = "",
    var budget: String = "",
    var floor: String = "",
    var birthTime: String = "",
    var address: String = "",
    var remark: String = "",
    var province: String = "",
    var city: String = "",
    var district: String = ""
)
