/*
 * Declares two private top-level string constants, visible only within this file.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
