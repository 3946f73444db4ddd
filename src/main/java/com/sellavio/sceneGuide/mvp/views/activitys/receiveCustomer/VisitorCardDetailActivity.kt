/*
 * Edits one field of a visitor business card, chosen by the "type" extra: "1" nickname, "2" phone,
 * "3" WeChat ID, "4" store address with province, city and region. initData reads the card id, the
 * current text and the region names from the launching intent, fills the edit box and sets the
 * title and hint for that type. Tapping the finish text builds a map of id, creatorId and the
 * edited field and sends it through RetrofitUtil.ModifyBusinessCard. On success it posts
 * "refreshVisitor" on RxBusUtil and closes the screen. The region fields are shared state: the
 * intent sets them first, and the city dialog overwrites them.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.util.Log
import android.view.View

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.component.City_selet_dialog
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.jakewharton.rxbinding.view.RxView

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_visitor_card_detail.*

import org.apache.commons.lang.StringUtils

import rx.Observer

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * 描述：    名片详情
 */
class VisitorCardDetailActivity : BaseActivity() {

    private var detailText: String = ""
    /**
     * Selects the edited field, "1" to "4"; any other value, including null, leaves the title
     * unset and makes a finish tap do nothing, since String?.equals is false for null against a
     * literal.
     */
    private var type: String? = null
    /**
     * Sent as "id" in every request; it is null only when the intent has no extras, and 0 when the
     * extras lack the key, because Bundle.getInt defaults to 0.
     */
    private var id: Int? = null
    /**
     * The three region names are sent only by the type "4" request; they start from the intent and
     * are replaced by a pick in the city dialog.
     */
    private var provinceName: String? = null
    private var cityName: String? = null
    private var countryName: String? = null

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView() {

    }

    override fun initLayout(): Int {
        return R.layout.activity_visitor_card_detail
    }

    override fun initViewEvent() {
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finishActivity()
            }
        })
        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap opens a single city dialog.
        RxView.clicks(cityLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {

            }

            override fun onNext(t: Any?) {
                // An account whose phone number equals Constant.FASTEXPERIENCE_TELEPHONE gets a
                // refusal toast and no dialog; a null user or an empty phone number falls through
                // to the dialog.
                val userVO = GlobalValue.userVO
                if (userVO != null) {
                    if (!StringUtils.isEmpty(userVO!!.getPhoneNumber())) {
                        if (userVO!!.getPhoneNumber() == Constant.FASTEXPERIENCE_TELEPHONE){
                            ToastUtil.showToast(applicationContext, "体验账号无权限", 1000)
                            return
                        }
                    }
                }
                City_selet_dialog(this@VisitorCardDetailActivity, object : City_selet_dialog.LeaveMyDialogListener {
                    override fun refreshDialog(availableDate: String?, categoryValue: String?, categoryValue2: String?) {
                        Log.d("dialog",availableDate + categoryValue + categoryValue2)
                        // The label joins the three picks with spaces, while the fields keep each
                        // pick apart for the address request.
                        storePrive.text = availableDate + " " + categoryValue + " " + categoryValue2
                        provinceName = availableDate
                        cityName = categoryValue
                        countryName = categoryValue2
                    }

                })
            }

        })
        // Each branch sends the same id and creatorId plus its own fields; a null salesclerkInfoVO
        // puts null under creatorId rather than stopping the request.
        finishText.setOnClickListener {
            if (type.equals("1")){
                var map = HashMap<String, Any?>()
                map.put("id", id)
                map.put("creatorId", Constant.salesclerkInfoVO?.id)
                map.put("nickName", et.text.toString())
                RetrofitUtil.getInstance().ModifyBusinessCard(map, object : DisposableObserver<WorkEntity<Any>>(){
                    override fun onError(e: Throwable) {
                        EfficacyJsonUtils.catchException(e)
                    }

                    override fun onNext(orderResponse: WorkEntity<Any>) {
                        LogUtil.Log("名片详情修改", orderResponse.toString())
                        // The "refreshVisitor" event goes out before the screen closes, so
                        // RxBusUtil subscribers get it even though this screen is gone; an error
                        // goes to EfficacyJsonUtils and keeps the screen open.
                        RxBusUtil.getDefault().post("refreshVisitor")
                        finishActivity()
                    }

                    override fun onComplete() {

                    }

                })
            }else if (type.equals("2")){
                var map = HashMap<String, Any?>()
                map.put("id", id)
                map.put("creatorId", Constant.salesclerkInfoVO?.id)
                // Text that fails RegexpUtils.isMobileNO ends the tap with no request and no
                // message, so the user stays on the screen with the text unchanged.
                if (!RegexpUtils.isMobileNO(et.text.toString())){
                    return@setOnClickListener
                }
                map.put("phone", et.text.toString())
                RetrofitUtil.getInstance().ModifyBusinessCard(map, object : DisposableObserver<WorkEntity<Any>>(){
                    override fun onError(e: Throwable) {
                        EfficacyJsonUtils.catchException(e)
                    }

                    override fun onNext(orderResponse: WorkEntity<Any>) {
                        LogUtil.Log("名片详情修改", orderResponse.toString())
                        RxBusUtil.getDefault().post("refreshVisitor")
                        finishActivity()
                    }

                    override fun onComplete() {

                    }

                })
            }else if (type.equals("3")){
                var map = HashMap<String, Any?>()
                map.put("id", id)
                map.put("creatorId", Constant.salesclerkInfoVO?.id)
                map.put("wechat", et.text.toString())
                RetrofitUtil.getInstance().ModifyBusinessCard(map, object : DisposableObserver<WorkEntity<Any>>(){
                    override fun onError(e: Throwable) {
                        EfficacyJsonUtils.catchException(e)
                    }

                    override fun onNext(orderResponse: WorkEntity<Any>) {
                        LogUtil.Log("名片详情修改", orderResponse.toString())
                        RxBusUtil.getDefault().post("refreshVisitor")
                        finishActivity()
                    }

                    override fun onComplete() {

                    }

                })
            } else if (type.equals("4")){
                var map = HashMap<String, Any?>()
                map.put("id", id)
                map.put("creatorId", Constant.salesclerkInfoVO?.id)
                // If the dialog was never used, these are the names that came in with the intent,
                // or empty strings when those extras were missing.
                map.put("province", provinceName)
                map.put("city", cityName)
                map.put("region", countryName)
                map.put("address", et.text.toString())
                RetrofitUtil.getInstance().ModifyBusinessCard(map, object : DisposableObserver<WorkEntity<Any>>(){
                    override fun onError(e: Throwable) {
                        EfficacyJsonUtils.catchException(e)
                    }

                    override fun onNext(orderResponse: WorkEntity<Any>) {
                        LogUtil.Log("名片详情修改", orderResponse.toString())
                        RxBusUtil.getDefault().post("refreshVisitor")
                        finishActivity()
                    }

                    override fun onComplete() {

                    }

                })
            }

        }
    }

    override fun initData() {
        val intent = intent
        val extras = intent.extras
        type = extras?.getString("type")
        id = extras?.getInt("id")
        // A missing text or region extra becomes an empty string, so the edit box and the region
        // label get empty text instead of the word null.
        detailText = extras?.getString("text")?: ""
        provinceName = extras?.getString("province")?: ""
        cityName = extras?.getString("cityName")?: ""
        countryName = extras?.getString("region")?: ""
        et.setText(detailText)
        // Here the names are joined with no separator; a later dialog pick relabels them with
        // spaces.
        storePrive.text = provinceName + cityName + countryName
        if (type.equals("1")) {
            titleTv.text = "昵称"
            et.hint = "请填写昵称"
        }else if (type.equals("2")){
            titleTv.text = "电话"
            et.hint = "请填写电话"
        }else if (type.equals("3")){
            titleTv.text = "微信号"
            et.hint = "请填写微信号"
        } else if (type.equals("4")){
            titleTv.text = "门店地址"
            et.hint = "请填写"
            // The address type shows the city picker row; the other types leave its visibility as
            // the layout sets it.
            cityLayout.visibility = View.VISIBLE
        }
    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }
}
