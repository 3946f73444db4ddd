/*
 * Receives the reply to the login SMS request sent by LoginClickListener and opens
 * VerificationCodeActivity with the phone number and phoneBizId. Errors go to
 * EfficacyJsonUtils.catchException and no screen opens.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.os.Bundle
import com.sellavio.sceneGuide.ui.entities.PhoneEntity
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import io.reactivex.observers.DisposableObserver

class SendLoginSmsObserver(private val clickListener: LoginClickListener) :
    DisposableObserver<WorkEntity<PhoneEntity?>?>() {
    override fun onComplete() {}
    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    override fun onNext(orderResponse: WorkEntity<PhoneEntity?>) {
        val data = orderResponse.data
        LogUtil.Log("获取登录验证码" + data)
        val bundle = Bundle()
        // A null data still opens the screen, with both extras null.
        bundle.putString("phoneBizId", data?.phoneBizId)
        bundle.putString("phoneNumber", data?.phoneNumber)
        clickListener.activity.gotoActivity(VerificationCodeActivity::class.java, bundle)
    }
}
