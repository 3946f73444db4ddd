/*
 * Handles taps on the right-side swipe menu of a row in ScenceBatchManageActivity's scene list.
 * Menu index 0 changes the row's listing state on the server, and the row's state decides which
 * endpoint is called. Menu index 1 asks for confirmation and then deletes the scene. Every request
 * sends the store id and the row's id. Each success posts "refreshScenceData" on the RxBus so
 * other subscribers can reload. Status changes also auto-refresh the activity's refresh layout,
 * while a delete removes the row from the adapter in place.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ScencektVO
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

class BatchMenuItemClickListener(
        private val activity: ScenceBatchManageActivity) : SwipeMenuItemClickListener {
    override fun onItemClick(menuBridge: SwipeMenuBridge, position: Int) {

        // Closing first returns the row to its normal position whichever branch runs next,
        // including when nothing matches.
        menuBridge.closeMenu()
        val direction = menuBridge.getDirection()// 左侧还是右侧菜单。
        // menuPosition is the index of the tapped item inside the swipe menu; position is the
        // row's index in scenceAdapter's data.
        val menuPosition = menuBridge.getPosition()
        LogUtil.Log("测试数据" + menuPosition + "====" + position)
        // Taps on a left-side menu fall through and do nothing.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            if (menuPosition === 0) {
                // The nested checks below send state 1 to changeScenceLower and send states 2 and
                // 3 to changeScenceupper, each with its own toast. A null state, or any other
                // state, sends no request.
                val state = (activity.scenceAdapter.getData().get(position) as ScencektVO).state
                if (state == null || state != 1) {
                    if (state == null || state != 2) {
                        if (state != null && state == 3) {
                            val map = HashMap<String, Any?>()
                            map.put("storeId", Constant.storeID)
                            map.put("storeSingleSpaceIds", (activity.scenceAdapter.getData().get(position) as ScencektVO).id)
                            // Failures only reach BaseSubscriber's own error handling, so no
                            // toast, broadcast or refresh happens on error.
                            RetrofitUtil.getInstance().changeScenceupper(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                override fun onComplete() {
                                    super.onComplete()
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                }

                                override fun onNext(orderResponse: BaseResponse<JSONObject>) {


                                    // The broadcast lets other subscribers reload, and autoRefresh
                                    // reloads this activity's list so the row shows its new state.
                                    RxBusUtil.getDefault().post("refreshScenceData")
                                    activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                                    ToastUtil.showToast(activity.applicationContext, "重新上架成功", 1000)
                                }
                            })
                        }
                    } else {
                        val map = HashMap<String, Any?>()
                        map.put("storeId", Constant.storeID)
                        map.put("storeSingleSpaceIds", (activity.scenceAdapter.getData().get(position) as ScencektVO).id)
                        RetrofitUtil.getInstance().changeScenceupper(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                            override fun onComplete() {
                                super.onComplete()
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                            }

                            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                RxBusUtil.getDefault().post("refreshScenceData")
                                activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                                ToastUtil.showToast(activity.applicationContext, "上架成功", 1000)
                            }
                        })

                    }
                } else {
                    val map = HashMap<String, Any?>()
                    map.put("storeId", Constant.storeID)
                    map.put("storeSingleSpaceIds", (activity.scenceAdapter.getData().get(position) as ScencektVO).id)

                    RetrofitUtil.getInstance().changeScenceLower(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {

                            RxBusUtil.getDefault().post("refreshScenceData")
                            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                            ToastUtil.showToast(activity.applicationContext, "下架成功", 1000)
                        }
                    })

                }
            } else if (menuPosition === 1) {
                // The map is built inside the positive callback, so it reads the row at position
                // when the user confirms, not when the menu was tapped.
                MaterialDialog.Builder(activity)
                        .title("提示")
                        .content("此操作将永久删除该场景，是否确认？")
                        .positiveText("确定").onPositive(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                val map = HashMap<String, Any?>()
                                map.put("storeId", Constant.storeID)
                                map.put("storeSingleSpaceIds", (activity.scenceAdapter.getData().get(position) as ScencektVO).id)

                                RetrofitUtil.getInstance().deleteScence(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                    override fun onComplete() {
                                        super.onComplete()
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                    }

                                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {

                                        RxBusUtil.getDefault().post("refreshScenceData")
                                        // Removing the row at position updates the list at once
                                        // instead of reloading it from the server.
                                        activity.scenceAdapter.remove(position)
                                    }
                                })

                            }
                        })
                        .negativeText("取消").show()

            }
        }

    }
}
