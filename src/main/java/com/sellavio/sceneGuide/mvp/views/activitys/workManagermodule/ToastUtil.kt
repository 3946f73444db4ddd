package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import android.widget.Toast

/**
 * Short toast shown from a view of the screen: ToastUtil.init(view)?.showToast(text).
 */
class ToastUtil private constructor(private val view: View) {

    fun showToast(text: String) {
        Toast.makeText(view.context, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun init(view: View?): ToastUtil? = view?.let { ToastUtil(it) }
    }
}
