package com.sellavio.sceneGuide.mvp.views.activitys

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ProductVO
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.jakewharton.rxbinding.view.RxView
import org.apache.commons.lang.StringUtils
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * Fills the detail screen from the response's "productCircleDetail" object, showing price rows and
 * supplier-sync controls by role and by price mode.
 */
class MoJingSubscriber(val activity: ProductStoreDetailActivity): BaseSubscriber<BaseResponse<JSONObject>>() {
    override fun onComplete() {
        super.onComplete()
    }
    override fun onError(e: Throwable) {
        Log.d("测试商品详情","2222" )
        super.onError(e)
    }
    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        LogUtil.Log("测试魔镜商品详情" + orderResponse.data?.toJSONString())
        // productVO is compared with activity.storeProductVO below; a different name or price is
        // what shows a sync control.
        val productVO = JSONObject.toJavaObject(orderResponse.data?.getJSONObject("productCircleDetail"),ProductVO::class.java )
        //根据角色判断显示的数据
        if (Constant.storeInformation!=null){
            if(Constant.storeInformation.isIsStoreManager()){
                activity.findViewById<TextView>(R.id.supplyPrice)!!.visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.mininPrice)!!.visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.mjPrice)!!.visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.factoryPrice)!!.visibility = View.VISIBLE
            } else{
                activity.findViewById<TextView>(R.id.supplyPrice)!!.visibility = View.GONE
                activity.findViewById<TextView>(R.id.mininPrice)!!.visibility = View.GONE
                activity.findViewById<TextView>(R.id.mjPrice)!!.visibility = View.GONE
                activity.findViewById<TextView>(R.id.factoryPrice)!!.visibility = View.GONE
            }
        }
        //进入商品修改页面
        RxView.clicks(activity.findViewById<RelativeLayout>(R.id.toProductChangeMessageDetail)!!).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(ProductChangeObserver(this, productVO))
        //判断是否设置显示同步按钮
        if (activity.storeProductVO!!.isDisplaySynchronizationButton && activity.storeProductVO!!.sgpProduct.isDeleted == "0"){
            // The modify entry shows only when sync is allowed and sgpProduct.isDeleted is "0".
            activity.findViewById<RelativeLayout>(R.id.toProductChangeMessageDetail)!!.visibility = View.VISIBLE
        }else{
            activity.findViewById<RelativeLayout>(R.id.toProductChangeMessageDetail)!!.visibility = View.GONE
        }
        //判断商品是否需要同步
        if (activity.storeProductVO!!.name != productVO.name && activity.storeProductVO!!.isDisplaySynchronizationButton && activity.storeProductVO!!.sgpProduct.isDeleted == "0"){
            // Same conditions as the modify entry, plus the two names must differ.
            activity.findViewById<LinearLayout>(R.id.synchronizationNameLayout)!!.visibility = View.VISIBLE
        }else{
            activity.findViewById<LinearLayout>(R.id.synchronizationNameLayout)!!.visibility = View.GONE
        }
        activity.findViewById<TextView>(R.id.synchronizationName)!!.text = "供应商商品名称:" + productVO.name
        // Replaces any listener bound by an earlier response, and is bound even while the row is
        // hidden.
        activity.findViewById<TextView>(R.id.synchronizationNameButton)!!.setOnClickListener(ProductNameClickListener(this, productVO))

        // A blank priceMode, or one other than "1" or "2", leaves the price texts and the price
        // sync button unchanged.
        if (StringUtils.isNotBlank(productVO.priceMode)){
            // Always two decimals, e.g. 12.5 becomes "12.50".
            val df = DecimalFormat("0.00")
            if ("1" == productVO.priceMode){
                activity.findViewById<TextView>(R.id.mjPrice)!!.text ="建议销售价："+  df.format(productVO.price)
                activity.findViewById<TextView>(R.id.factoryPrice)!!.text ="优惠价： " + df.format (productVO.memberPrice)
                // Runs after the role check, so in mode 1 these two rows stay hidden even for a
                // store manager.
                activity.findViewById<TextView>(R.id.supplyPrice)!!.visibility = View.GONE
                activity.findViewById<TextView>(R.id.mininPrice)!!.visibility = View.GONE
                if (activity.storeProductVO!!.price != productVO.price && activity.storeProductVO!!.isDisplaySynchronizationButton && activity.storeProductVO!!.sgpProduct.isDeleted == "0"){
                    LogUtil.Log("价格同步1")
                    activity.findViewById<TextView>(R.id.synchronizationPriceButton)!!.visibility = View.VISIBLE
                }else{
                    activity.findViewById<TextView>(R.id.synchronizationPriceButton)!!.visibility = View.GONE
                }
                activity.findViewById<TextView>(R.id.synchronizationPriceButton)!!.setOnClickListener(ProductPriceSyncClickListener(this, productVO))
            } else if("2" == productVO.priceMode){
                // A positive platformSalesPrice becomes the suggested sale price; zero or less
                // falls back to price.
                if (productVO.platformSalesPrice.toDouble() > 0){
                    activity.findViewById<TextView>(R.id.mjPrice)!!.text = "建议销售价："+ df.format(productVO.platformSalesPrice)
                    if (activity.storeProductVO!!.price.toDouble() != productVO.platformSalesPrice.toDouble() && activity.storeProductVO!!.isDisplaySynchronizationButton && activity.storeProductVO!!.sgpProduct.isDeleted == "0"){
                        activity.findViewById<TextView>(R.id.synchronizationPriceButton)!!.visibility = View.VISIBLE
                        LogUtil.Log("价格同步2")
                    }else{
                        activity.findViewById<TextView>(R.id.synchronizationPriceButton)!!.visibility = View.GONE
                    }
                    // Each branch binds its own listener, paired with the price it displays.
                    activity.findViewById<TextView>(R.id.synchronizationPriceButton)!!.setOnClickListener(ProductPlatformPriceClickListener(this, productVO ))
                }else{
                    activity.findViewById<TextView>(R.id.mjPrice)!!.text = "建议销售价："+ df.format(productVO.price)
                    if (activity.storeProductVO!!.price.toDouble() != productVO.price.toDouble() && activity.storeProductVO!!.isDisplaySynchronizationButton && activity.storeProductVO!!.sgpProduct.isDeleted == "0"){
                        activity.findViewById<TextView>(R.id.synchronizationPriceButton)!!.visibility = View.VISIBLE
                        LogUtil.Log("价格同步3")
                    }else{
                        activity.findViewById<TextView>(R.id.synchronizationPriceButton)!!.visibility = View.GONE
                    }
                    activity.findViewById<TextView>(R.id.synchronizationPriceButton)!!.setOnClickListener(ProductPriceClickListener(this, productVO))
                }
                // In mode 2, price always fills the factory price row, whichever value fills
                // mjPrice.
                activity.findViewById<TextView>(R.id.factoryPrice)!!.text = "工厂指导价（划线价）： "+ df.format(productVO.price)

                activity.findViewById<TextView>(R.id.supplyPrice)!!.text = "供货价： "+ df.format (productVO.supplyPrice)
                activity.findViewById<TextView>(R.id.mininPrice)!!.text = "最低销售价： "+ df.format (productVO.minSalePrice)
            }

        }

    }

}
