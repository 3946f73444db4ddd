package com.sellavio.sceneGuide.mvp.views.activitys

import rx.functions.Action1

/**
 * Rx error callback singleton that swallows any Throwable without logging or rethrowing.
 */
internal object OnResumeErrorAction : Action1<Throwable> {
    override fun call(throwable: Throwable?) {

    }
}
