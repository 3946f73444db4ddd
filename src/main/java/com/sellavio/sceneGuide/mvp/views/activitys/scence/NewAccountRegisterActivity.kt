/*
 * Shows the new-user registration screen by making the shared top bar's title visible and setting
 * its text. The copy button puts the text of the wxCode view on the system clipboard and then
 * shows a toast. The progress, component and data hooks required by BaseActivity are left empty.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.coorchice.library.SuperTextView

class NewAccountRegisterActivity : BaseActivity() {

    private var title: TextView? = null

    override fun hideProgress() {
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {
    }

    override fun showProgress() {
    }

    override fun initLayout(): Int {
        return R.layout.activity_new_account_register
    }

    override fun initData() {

    }

    override fun initView() {
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).run {
            visibility = View.VISIBLE
        }
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).text = "新用户注册"
    }

    override fun initViewEvent() {
        // The text is read from wxCode at the moment of each click, so whatever that view shows at
        // that time is what gets copied.
        findViewById<SuperTextView>(R.id.copy).setOnClickListener {
            copyToClipboard(applicationContext, findViewById<TextView>(R.id.wxCode).text.toString());
            ToastUtil.showToast(applicationContext,"复制成功",1000)
        }
    }

    // 复制文本到剪贴板
    private fun copyToClipboard(context: Context, content: CharSequence) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has a null label and carries only plain text. setPrimaryClip replaces whatever
        // the clipboard held before.
        val clip = ClipData.newPlainText(null, content)
        manager.setPrimaryClip(clip)

        // 读取剪贴板内容
        if (manager.hasPrimaryClip()) {
            val clipData = manager.primaryClip
            val item = clipData?.getItemAt(0)
            val text = item?.text

        }
    }
}
