/*
 * Result of a login: user id, token and an existed flag.
 */
package com.sellavio.sceneGuide.ui.entities

data class LoginToken(val userId:Int,val token:String,val existed:Boolean)
