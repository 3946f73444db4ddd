package com.sellavio.sceneGuide.mvp.views.activitys

import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.ToastUtil

import java.util.HashMap

import org.apache.commons.lang.StringUtils

import rx.Observer

class ShelfActionObserver(val activity: ProductStoreDetailActivity) : Observer<Any> {

    override fun onCompleted() {

    }

    override fun onError(e: Throwable) {

    }

    /**
     * The emitted value is ignored. The action depends only on activity.storeProductVO.state: 0
     * publishes, 1 revokes, and any other state only reloads.
     */
    override fun onNext(o: Any?) {
        if (activity.storeProductVO != null) {

            if (activity.storeProductVO!!.state == 0) {
                // An empty isDeleted, or a value other than "0", "1" or "2", publishes nothing but
                // still reaches initData.
                if (StringUtils.isNotEmpty(activity.storeProductVO!!.sgpProduct.isDeleted)) {
                    if (activity.storeProductVO!!.sgpProduct.isDeleted == "0") {
                        val map = HashMap<String, Any>()
                        map["storeId"] = Constant.storeID
                        map["storeProductIds"] = activity.storeProductVO!!.id
                        RetrofitUtil.getInstance().publishProduct(map, PutOnShelfSubscriber(this))
                    } else if (activity.storeProductVO!!.sgpProduct.isDeleted == "1") {
                        // The "1" and "2" branches return, so initData is skipped and the screen
                        // is not reloaded.
                        ToastUtil.showToast(activity.applicationContext, "供应商已删除",
                                1000)
                        return
                    } else if (activity.storeProductVO!!.sgpProduct.isDeleted == "2") {
                        ToastUtil.showToast(activity.applicationContext, "供应商已下架",
                                1000)
                        return
                    }
                }
            } else if (activity.storeProductVO!!.state == 1) {
                val map = HashMap<String, Any>()
                map["storeId"] = Constant.storeID
                map["storeProductIds"] = activity.storeProductVO!!.id
                RetrofitUtil.getInstance().revokeProduct(map, TakeOffShelfSubscriber(this))
            }
            activity.initData()
        }
    }
}
