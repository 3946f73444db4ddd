/*
 * Switches the input bar between text mode and voice mode, using activity.startRecord as the mode
 * flag. Leaving voice mode happens at once: the icon changes, the RecordButton hides and the text
 * box shows. Entering voice mode first asks for audio-recording and storage permissions and swaps
 * the views only when they are granted.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.component.RecordButton
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.tbruyelle.rxpermissions.RxPermissions
import rx.functions.Action1

class VoiceToggleClickListener(private val activity: ReceiverActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (activity.startRecord) {
            activity.findViewById<ImageView>(R.id.voiceRecord).setImageResource(R.drawable.keyboard_voice_icon)
            activity.findViewById<RecordButton>(R.id.voiceTV).visibility = View.GONE
            activity.findViewById<EditText>(R.id.send_edt).visibility = View.VISIBLE
            // The flag flips after the views change, so the next click takes the other branch.
            activity.startRecord = false
            LogUtil.Log("展示键盘")
        } else {
            //检查录音权限
            RxPermissions.getInstance(activity.applicationContext).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(object : Action1<Boolean> {
                override fun call(aBoolean: Boolean?) {
                    if (aBoolean!!) {
                        activity.findViewById<ImageView>(R.id.voiceRecord).setImageResource(R.drawable.keyboard_text_icon)
                        activity.findViewById<RecordButton>(R.id.voiceTV).visibility = View.VISIBLE
                        activity.findViewById<EditText>(R.id.send_edt).visibility = View.GONE
                        // This is set only inside the granted callback, so a denied request leaves
                        // the bar in text mode and the next click asks for permission again.
                        activity.startRecord = true
                    }
                }
            })

        }
    }
}
