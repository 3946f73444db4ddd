package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

/**
 * These are file-private, so they do not clash with the same names in HomeNewFragment.kt.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
