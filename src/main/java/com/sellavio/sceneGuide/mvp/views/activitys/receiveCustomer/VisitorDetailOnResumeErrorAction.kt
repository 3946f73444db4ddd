/*
 * Discards any error given to it, with no log or feedback.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import rx.functions.Action1

object VisitorDetailOnResumeErrorAction:Action1<Throwable> {
    override fun call(t: Throwable?) {
        // 忽略错误
    }
}
