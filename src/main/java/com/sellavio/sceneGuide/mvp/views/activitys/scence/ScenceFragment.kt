package com.sellavio.sceneGuide.mvp.views.activitys.scence

/**
 * These keys are private to this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
