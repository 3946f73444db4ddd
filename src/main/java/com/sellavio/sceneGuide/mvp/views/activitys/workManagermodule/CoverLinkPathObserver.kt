package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import io.reactivex.observers.DisposableObserver

/**
 * The external link of a work: it becomes the share URL and the share sheet opens with it.
 */
class CoverLinkPathObserver(private val activity: MineWorksDetailActivity) : DisposableObserver<WorkEntity<String>>() {

    override fun onNext(t: WorkEntity<String>) {
        LogUtil.Log("返回结果外链" + t.data)
        activity.shareUrl = t.data
        ShareDialogUtilVideo.initBottomSheetDialog(activity, activity.coverUrl, activity.shareUrl, activity.title.toString(), activity.content, activity.id!!.toLong(), 1, 1, activity.customerId)
    }

    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    override fun onComplete() {
    }
}
