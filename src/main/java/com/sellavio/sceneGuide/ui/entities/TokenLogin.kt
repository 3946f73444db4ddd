/*
 * Holds a login reply's status codes, messages, data string and token.
 */
package com.sellavio.sceneGuide.ui.entities

data class TokenLogin(
    val code: Int,
    val data: String,
    val errorCode: Int,
    val itcToken: String,
    val msg: String,
    val debugMsg: String,
    val timestamp: String
)
