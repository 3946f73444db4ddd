/*
 * An error callback that does nothing with the Throwable it receives.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import rx.functions.Action1

object FollowHistoryResumeErrorAction : Action1<Throwable> {
    override fun call(throwable: Throwable?) {}
}
