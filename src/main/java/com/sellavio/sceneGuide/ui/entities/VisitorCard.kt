package com.sellavio.sceneGuide.ui.entities

// 用户名片
data class VisitorCard(
    val view: View?
)
