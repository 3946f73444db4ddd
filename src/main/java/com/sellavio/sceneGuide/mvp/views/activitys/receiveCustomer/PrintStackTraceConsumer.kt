/*
 * An Rx error consumer that prints the stack trace; a null throwable throws NullPointerException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import io.reactivex.functions.Consumer

object PrintStackTraceConsumer : Consumer<Throwable?> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable?) {
        throwable!!.printStackTrace()
    }
}
