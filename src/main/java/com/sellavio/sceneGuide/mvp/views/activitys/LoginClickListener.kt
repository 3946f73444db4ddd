/*
 * Handles the login button in one of two modes, chosen by activity.isPhone. Phone mode validates
 * the number and asks the server for a login SMS, leaving navigation to SendLoginSmsObserver.
 * Account mode checks that user name and password are filled, hands them to the presenter and
 * stores them in the "user" preferences.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.Context
import android.view.View
import android.widget.EditText
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import com.sellavio.sceneGuide.ui.util.ToastUtil
import org.apache.commons.lang.StringUtils

class LoginClickListener(val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each failed check shows a toast and sends nothing.
        if (activity.isPhone) {
            if (StringUtils.isNotBlank(activity.findViewById<EditText>(R.id.phoneNumberEt).text.toString())) {
                if (RegexpUtils.isMobileNO(activity.findViewById<EditText>(R.id.phoneNumberEt).text.toString())) {
                    // The number must also match activity.p after passing RegexpUtils.isMobileNO;
                    // failing either check shows the same toast.
                    val m = activity.p!!.matcher(activity.findViewById<EditText>(R.id.phoneNumberEt).text.toString())
                    if (StringUtils.isBlank(activity.findViewById<EditText>(R.id.phoneNumberEt).text.toString())) {
                        ToastUtil.showToast(activity.applicationContext, "电话号码不能为空", 1000)
                        return
                    } else if (m.matches()) {
                        val map: MutableMap<String, Any> =
                            HashMap()
                        map["phoneNumber"] = activity.findViewById<EditText>(R.id.phoneNumberEt).text.toString()
                        map["platformNo"] = "0002"
                        // The observer keeps this listener so it can reach the activity and open
                        // the code entry screen.
                        RetrofitUtil.getInstance().SendLoginSMS(map, SendLoginSmsObserver(this))
                    } else {
                        ToastUtil.showToast(activity.applicationContext, "请输入正确的手机号码", 1000)
                        return
                    }
                } else {
                    ToastUtil.showToast(activity.applicationContext, "请输入正确的手机号码", 1000)
                }
            } else {
                ToastUtil.showToast(activity.applicationContext, "请输入手机号", 1000)
            }
        } else {
            val map: MutableMap<String, Any> = HashMap()
            // isEmpty, unlike the isBlank check used for the phone, lets a name or password made
            // only of spaces through.
            if (StringUtils.isEmpty(activity.findViewById<EditText>(R.id.userName).text.toString())) {
                ToastUtil.showToast(activity.applicationContext, "用户名不能为空", 1000)
                return
            } else {
                map["userName"] = activity.findViewById<EditText>(R.id.userName).text.toString()
            }
            if (StringUtils.isEmpty(activity.findViewById<EditText>(R.id.passWord).text.toString())) {
                ToastUtil.showToast(activity.applicationContext, "密码不能为空", 1000)
                return
            } else {
                map["password"] = activity.findViewById<EditText>(R.id.passWord).text.toString()
            }
            val presenter = activity.presenter
            // With a null presenter no request is sent, yet the credentials below are still saved.
            presenter?.requestData(map)
            // Written right after the request is issued and before any reply, so a failed login
            // still replaces the stored values.
            val editor =
                activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
            editor.putString("username", activity.findViewById<EditText>(R.id.userName).text.toString())
            editor.putString("password", activity.findViewById<EditText>(R.id.passWord).text.toString())
            editor.commit()
        }
    }
}
