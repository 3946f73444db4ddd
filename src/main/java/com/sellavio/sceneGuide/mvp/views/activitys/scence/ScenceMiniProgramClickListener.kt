/*
 * Opens the scene's detail page in a WeChat mini program when clicked. It creates the WeChat API
 * object and checks that the client is installed and new enough for mini program launches. It then
 * builds a page path carrying the store id, a clerk id and the item's spaceNo, and sends a launch
 * request for the release build. If a check fails it shows a toast instead.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.view.View
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ScencektVO
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.apache.commons.lang.StringUtils

internal class ScenceMiniProgramClickListener(private val adapter: ScenceBatchManageActivity.ScenceAdapter, private val item: ScencektVO?) : View.OnClickListener {

    override fun onClick(view: View) {

        // Any of the checks below that fails ends in a toast instead of a launch.
        val api = WXAPIFactory.createWXAPI(adapter.activity.applicationContext, "YOUR_WECHAT_APP_ID")
        //判断用户有无安装微信客户端
        if (api.isWXAppInstalled) {
            //判断微信版本是否支持这个api
            if (api.wxAppSupportAPI > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                //拉起小程序页面
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                //拼接参数
                val url: String
                // The clerk id comes from Constant.channelUserId when it is not blank, otherwise
                // from the id in Constant.salesclerkInfoVO.
                if (StringUtils.isNotBlank(Constant.channelUserId))
                    url = "pages/spaceDetail/spaceDetail?storeId=" + Constant.storeID + "&salesclerkId=" + Constant.channelUserId + "&spaceNo=" + if (item != null) item.spaceNo else null
                else
                    url = "pages/spaceDetail/spaceDetail?storeId=" + Constant.storeID + "&salesclerkId=" + (if (Constant.salesclerkInfoVO != null) Constant.salesclerkInfoVO!!.id else null) + "&spaceNo=" + if (item != null) item.spaceNo else null

                req.path = url
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                api.sendReq(req)
            } else {
                ToastUtil.showToast(adapter.activity.applicationContext, "请更新微信版本至最新版", 1000)
            }
        } else {
            ToastUtil.showToast(adapter.activity.applicationContext, "您尚未安装微信，请先安装微信", 1000)
        }
    }
}
