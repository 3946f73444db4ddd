package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

/**
 * Keys for the fragment arguments; they must differ so values don't overwrite each other.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
