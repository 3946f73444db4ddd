/*
 * Switches the input bar between keyboard and voice-recording modes, with activity.startRecord as
 * the shared mode flag. Each click first converts a visitor whose isPrivate is empty through
 * changeToPrivate. In voice mode it restores the text field and shows the keyboard. In keyboard
 * mode it asks for audio and storage permissions and switches to the record button only if all are
 * granted. A refusal leaves the mode unchanged and shows no message.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.component.RecordButton
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.tbruyelle.rxpermissions.RxPermissions
import org.apache.commons.lang.StringUtils

class VisitorDetailVoiceClickListener(private val activity:VisitorDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // isEmpty is true only for null or "", so a blank but non-empty isPrivate skips the
        // conversion.
        if(StringUtils.isEmpty(activity.isPrivate)){
            LogUtil.Log("转为私客切换键盘")
           activity.changeToPrivate()
        }
        // true means the record button is currently shown in place of the text field.
        if (activity.startRecord) {
            activity.findViewById<ImageView>(R.id.voiceRecord).setImageResource(R.drawable.keyboard_voice_icon)
            activity.findViewById<RecordButton>(R.id.voiceTV).visibility = View.GONE
            activity.findViewById<EditText>(R.id.send_edt).visibility = View.VISIBLE
            activity.startRecord = false
            // The flag is cleared before the keyboard is shown, so the next click takes the
            // permission path.
            KPSwitchConflictUtil.showKeyboard(activity.findViewById<KPSwitchPanelLinearLayout>(R.id.panel_root), activity.findViewById<EditText>(R.id.send_edt))
            LogUtil.Log("展示键盘")
        } else {
                //请求权限
                RxPermissions.getInstance(activity.applicationContext).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe {
                    flag ->
                    if (flag) {
                        activity.findViewById<ImageView>(R.id.voiceRecord).setImageResource(R.drawable.keyboard_text_icon)
                        activity.findViewById<RecordButton>(R.id.voiceTV).visibility = View.VISIBLE
                        activity.findViewById<EditText>(R.id.send_edt).visibility = View.GONE
                        KPSwitchConflictUtil.hidePanelAndKeyboard(activity.findViewById<KPSwitchPanelLinearLayout>(R.id.panel_root))
                        // The flag is set after the views switch, so the next click returns to
                        // keyboard mode.
                        activity.startRecord = true
                    }
                }
        }
    }
}
