package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs work off the main thread on one shared pool.
 */
class ThreadPool {

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    companion object {
        private val executor: ExecutorService = Executors.newCachedThreadPool()
    }
}
