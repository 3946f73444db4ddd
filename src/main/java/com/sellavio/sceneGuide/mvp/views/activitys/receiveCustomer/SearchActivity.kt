/*
 * Runs a search screen: the user types a term, which is checked, saved to a history kept by
 * SPUtils, and passed with an int type to SearchResultActivity. The stored history is shown as
 * tags in a flow layout. Tapping a tag reruns that search, and its delete control removes it from
 * storage and from the list. initHistory needs initView to have run first, because that is where
 * the lateinit adapter is assigned.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.ui.component.FlowLayoutManager
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import com.sellavio.sceneGuide.ui.util.SPUtils
import com.sellavio.sceneGuide.ui.util.ToastUtil
import org.apache.commons.lang.StringUtils

class SearchActivity : BaseActivity() {
    /**
     * Holds the history strings shown in the tag list; assigned in initView.
     */
    private lateinit var necessaryOrUnNecessaryAdapter: NecessaryOrUnNecessaryAdapter
    /**
     * Stays 1 only when the launching intent has no extras; it is forwarded unchanged to every
     * results screen.
     */
    var type: Int = 1
    override fun initLayout(): Int {
        return R.layout.activity_search
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView() {
        findViewById<EditText>(R.id.searchBarVisable).hint = "搜索作品"
        val flowLayoutManager = FlowLayoutManager()
        findViewById<RecyclerView>(R.id.myRecycleview).layoutManager = flowLayoutManager
        findViewById<RecyclerView>(R.id.myRecycleview).addItemDecoration(
            SpaceBothItemDecoration(
                DensityUtil.convertDIP2PX(
                    applicationContext,
                    2
                )
            )
        )
        necessaryOrUnNecessaryAdapter = NecessaryOrUnNecessaryAdapter()
        findViewById<RecyclerView>(R.id.myRecycleview).adapter = necessaryOrUnNecessaryAdapter
    }

    override fun initViewEvent() {
        // Acts only on the keyboard's search action and always returns false, so the event is
        // never reported as consumed.
        findViewById<EditText>(R.id.searchBarVisable).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val toString = findViewById<EditText>(R.id.searchBarVisable).text.toString()
                if (StringUtils.isNotBlank(toString)) {
                    // Input containing emoji only shows a toast; the text stays in the field and
                    // nothing is saved.
                    if (RegexpUtils.hasEmoji(toString)) {
                        ToastUtil.showToast(
                            applicationContext,
                            "含有非法字符串",
                            1000
                        )
                    } else {
                        val toString = findViewById<EditText>(R.id.searchBarVisable).text.toString()
                        if (StringUtils.isNotBlank(toString)) {
                            // Saving happens before initHistory so the refreshed tag list already
                            // includes the new term.
                            SPUtils.getInstance(applicationContext).save(findViewById<EditText>(R.id.searchBarVisable).text.toString())
                        }
                        initHistory()
                        val bundle = Bundle()
                        bundle.putInt("type", type)
                        bundle.putString("searchResult", toString)
                        gotoActivity(SearchResultActivity::class.java, bundle)
                        // The field is cleared after navigating, so returning to this screen shows
                        // an empty box.
                        findViewById<EditText>(R.id.searchBarVisable).setText("")
                    }
                }
            }
            false
        }
        findViewById<TextView>(R.id.cleanHistory).setOnClickListener {
            // Storage is cleared first, then reloaded, so the list redraws empty.
            SPUtils.getInstance(applicationContext).cleanHistory()
            initHistory()
        }
        findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            finishActivity()
        }
    }

    private fun initHistory() {
        // Reads the current stored list and replaces the adapter's data with a mutable copy, so
        // the later data.remove in the adapter edits that copy.
        val historyList = SPUtils.getInstance(applicationContext).historyList
        necessaryOrUnNecessaryAdapter.replaceData(historyList.toMutableList())
    }

    override fun initData() {
        var bundle = intent.extras
        if (bundle != null) {
            // If extras exist but lack "type", getInt yields 0, not the default 1.
            type = bundle.getInt("type")
            LogUtil.Log("参数类型" + type)
        }
        initHistory()
    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    /**
     * Binds each history string to item_search; it is inner so it can use type, applicationContext
     * and gotoActivity.
     */
    inner class NecessaryOrUnNecessaryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search) {
        override fun convert(
            helper: BaseViewHolder,
            item: String
        ) {
            helper.setText(R.id.tv, item)
            // Deleting removes the term from storage and from the adapter's list, then redraws the
            // whole list.
            helper.setOnClickListener(R.id.cleanItem) {
                SPUtils.getInstance(applicationContext).delete(item)
                data.remove(item)
                notifyDataSetChanged()
            }
            // Tapping a tag searches its stored text again, without saving it again or touching
            // the input field.
            helper.itemView.setOnClickListener {
                val bundle=Bundle()
                bundle.putInt("type",type)
                bundle.putString("searchResult",item)
                gotoActivity(SearchResultActivity::class.java, bundle)
            }
        }
    }
}
