/*
 * An Rx error callback that does nothing with any error, null included.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import rx.functions.Action1

object IgnoreErrorAction : Action1<Throwable?> {

    override fun call(t: Throwable?) {

    }
}
