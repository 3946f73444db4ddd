/*
 * Ignores every RxJava error it receives and does nothing with it.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import rx.functions.Action1

object EmptyErrorAction: Action1<Throwable>{
    override fun call(t: Throwable?) {

    }
}
