/*
 * An Android screen for editing a customer's tags. initData reads the starting tags and a type
 * from the intent, fills the chosen-tag list, and asks the server for suggestions under the
 * property "mayBuy" (type 1) or "tags" (any other type). Tapping a suggestion or the add button
 * appends to the chosen list, and each chosen row's byImg removes it again. Save posts the chosen
 * tags as one comma-joined string. On success it returns them to the caller with result code 20
 * and finishes. Both adapters are lateinit and created in initView, so initView must run before
 * initData or initViewEvent's click handler.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.FlowLayoutManager
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.entities.TagItem
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.LogUtil

import kotlinx.android.synthetic.main.activity_procurement_tag.*

import org.apache.commons.collections.CollectionUtils

class ProcurementTagActivity : BaseActivity() {
    /**
     * Holds the chosen tags. Its data is the only source for the save request and for the list
     * returned to the caller.
     */
    internal lateinit var necessaryOrUnNecessaryAdapter: NecessaryOrUnNecessaryAdapter
    /**
     * Holds the server's suggestions. Its rows hide the remove button, so items leave it only when
     * initData replaces the whole list.
     */
    private lateinit var suggestedTagAdapter: SuggestedTagAdapter
    /**
     * A value of 1 selects the "mayBuy" property for both loading and saving. Any other value
     * selects "tags". It is set in initData from the intent's "type" extra, defaulting to 0.
     */
    var type: Int = 0
    /**
     * Replaced in initData by the intent's "customerList", and read only there to seed the chosen
     * list.
     */
    var temporaryList = ArrayList<CreateCustomer>()

    override fun initLayout(): Int {
        return R.layout.activity_procurement_tag
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun initView() {

        // Default title. initData overwrites it according to type.
        topLayout.findViewById<TextView>(R.id.title).text = "待购产品"
        topLayout.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        topLayout.findViewById<TextView>(R.id.save).text = "完成"
        topLayout.findViewById<TextView>(R.id.save).visibility = View.VISIBLE
        // Each RecyclerView needs its own FlowLayoutManager instance. Item spacing is 2 dp
        // converted to pixels for the current density.
        val layoutManager = FlowLayoutManager()
        mainlyRecycleviewType2Ry!!.layoutManager = layoutManager
        mainlyRecycleviewType2Ry!!.addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(applicationContext, 2)))
        necessaryOrUnNecessaryAdapter = NecessaryOrUnNecessaryAdapter(true, 0)
        mainlyRecycleviewType2Ry!!.adapter = necessaryOrUnNecessaryAdapter
        val layoutManager2 = FlowLayoutManager()
        mainlyRecycleviewType3Ry!!.layoutManager = layoutManager2
        mainlyRecycleviewType3Ry!!.addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(applicationContext, 2)))
        suggestedTagAdapter = SuggestedTagAdapter(true, 0)
        mainlyRecycleviewType3Ry!!.adapter = suggestedTagAdapter
        // The clicked suggestion object itself goes into the chosen list, so setSelected(true)
        // also marks it in the suggestion list. A tag that is already chosen is not added again.
        suggestedTagAdapter.setOnItemClickListener { quickAdapter, view, i ->
            if (necessaryOrUnNecessaryAdapter.data.any { it.tag == suggestedTagAdapter.data[i].tag }) {
                return@setOnItemClickListener
            }
            // addData takes a collection, so the single item is wrapped in a list.
            val list = ArrayList<TagItem>()
            suggestedTagAdapter.data[i].setSelected(true)
            list.add(suggestedTagAdapter.data[i])
            necessaryOrUnNecessaryAdapter.addData(list)
        }

        // The two branches differ only in the "property" value sent. Both then return the same
        // result.
        topLayout.findViewById<TextView>(R.id.save).setOnClickListener {
            if (type == 1) {
                val map = HashMap<String, Any>()
                map["storeId"] = Constant.storeID
                map["property"] = "mayBuy"
                // Joins the tags with commas and no trailing comma. For example, A, B, C gives
                // "A,B,C", and an empty chosen list gives "".
                var ids = ""
                for (i in necessaryOrUnNecessaryAdapter.data.indices) {
                    if (i == necessaryOrUnNecessaryAdapter.data.size - 1) {
                        ids += necessaryOrUnNecessaryAdapter.data[i].tag
                    } else {
                        ids += necessaryOrUnNecessaryAdapter.data[i].tag + ","
                    }
                }
                map["tags"] = ids
                LogUtil.Log("ids", ids)
                // The request is asynchronous. The result is returned only from onNext, so on an
                // error the screen stays open and the error handling is left to BaseSubscriber.
                RetrofitUtil.getInstance().customerTagAdd(map, object : BaseSubscriber<BaseResponse<Int>>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(orderResponse: BaseResponse<Int>) {
                        val intent = Intent()
                        val list = ArrayList<CreateCustomer>()
                        for (item in necessaryOrUnNecessaryAdapter.data) {
                            // Each chosen tag becomes CreateCustomer(tag, selected), the same
                            // shape initData reads from "customerList".
                            list.add(CreateCustomer(item.tag, item.isSelected))
                        }
                        intent.putExtra("list", list)
                        intent.putExtra("type", type)
                        // The caller receives result code 20 with the tags under "list" and the
                        // type echoed back under "type".
                        setResult(20, intent)
                        finish()
                        // The slide animation is applied right after finish so it plays on this
                        // screen's exit.
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    }
                })

            } else {
                // Reached for any type other than 1, so the tags are saved under the "tags"
                // property.
                val map = HashMap<String, Any>()
                map["storeId"] = Constant.storeID
                map["property"] = "tags"
                var ids = ""
                for (i in necessaryOrUnNecessaryAdapter.data.indices) {
                    if (i == necessaryOrUnNecessaryAdapter.data.size - 1) {
                        ids += necessaryOrUnNecessaryAdapter.data[i].tag
                    } else {
                        ids += necessaryOrUnNecessaryAdapter.data[i].tag + ","
                    }
                }
                map["tags"] = ids
                LogUtil.Log("ids", ids)
                RetrofitUtil.getInstance().customerTagAdd(map, object : BaseSubscriber<BaseResponse<Int>>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(orderResponse: BaseResponse<Int>) {
                        val intent = Intent()
                        val list = ArrayList<CreateCustomer>()
                        for (item in necessaryOrUnNecessaryAdapter.data) {
                            list.add(CreateCustomer(item.tag, item.isSelected))
                        }
                        intent.putExtra("list", list)
                        intent.putExtra("type", type)
                        setResult(20, intent)
                        finish()
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    }
                })
            }
        }
    }

    override fun initViewEvent() {
        // The typed text from contentEv is appended as entered, as a selected tag. The duplicate
        // check in the suggestion click handler does not apply on this path.
        findViewById<View>(R.id.addTag).setOnClickListener {
            val list = ArrayList<TagItem>()
            val temporary = TagItem()
            temporary.tag = contentEv!!.text.toString()
            temporary.setSelected(true)
            list.add(temporary)
            necessaryOrUnNecessaryAdapter.addData(list)
        }
    }

    override fun initData() {
        // The extra must be present and hold an ArrayList of CreateCustomer; a missing extra makes
        // this cast throw.
        temporaryList = intent.getSerializableExtra("customerList") as ArrayList<CreateCustomer>
        type = intent.getIntExtra("type", 0)
        LogUtil.Log("返回值--->$type")
        // Converts each incoming entry's content and selected flag into a TagItem. replaceData
        // then swaps the chosen list wholesale.
        val temporaryList2 = ArrayList<TagItem>()
        for (item in temporaryList) {
            val temporary = TagItem()
            temporary.tag = item.content
            temporary.setSelected(item.selected)
            temporaryList2.add(temporary)
        }
        necessaryOrUnNecessaryAdapter.replaceData(temporaryList2)
        if (type == 1) {
            topLayout.findViewById<TextView>(R.id.title).text = "待购产品"
            val map = HashMap<String, Any>()
            map["storeId"] = Constant.storeID
            map["property"] = "mayBuy"
            map["pageNum"] = 1
            // Page 1 with Integer.MAX_VALUE as the page size asks for every tag in a single page.
            map["pageSize"] = Integer.MAX_VALUE
            RetrofitUtil.getInstance().customerTag(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                    LogUtil.Log("获取标签未购产品", orderResponse.data?.toJSONString())
                    // The response data is re-serialized and parsed again to read its "list"
                    // array. Null data or a missing "list" falls back to an empty array, which
                    // leaves the suggestions empty.
                    val jsonArray = JSONObject.parseObject(orderResponse.data?.toJSONString())?.getJSONArray("list") ?: JSONArray()
                    val list = ArrayList<TagItem>()
                    //遍历 取出object
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (i in jsonArray.indices) {
                            // Every element must be a JSONObject. fastjson maps its fields onto
                            // TagItem.
                            val obj = jsonArray[i] as JSONObject
                            val temporary = JSONObject.toJavaObject(obj, TagItem::class.java)
                            list.add(temporary)
                        }
                    }
                    // Each load replaces the suggestions completely rather than appending.
                    suggestedTagAdapter.replaceData(list)
                }
            })
        } else {
            // Reached for any type other than 1, so suggestions come from the "tags" property.
            topLayout.findViewById<TextView>(R.id.title).text = "添加标签"
            val map = HashMap<String, Any>()
            map["storeId"] = Constant.storeID
            map["property"] = "tags"
            map["pageNum"] = 1
            map["pageSize"] = Integer.MAX_VALUE
            RetrofitUtil.getInstance().customerTag(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                    LogUtil.Log("获取标签未购产品", orderResponse.data?.toJSONString())
                    // Same parsing as the type 1 branch: no data or no "list" yields an empty
                    // array.
                    val jsonArray = JSONObject.parseObject(orderResponse.data?.toJSONString())?.getJSONArray("list") ?: JSONArray()
                    val list = ArrayList<TagItem>()
                    //遍历 取出object
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (i in jsonArray.indices) {
                            val obj = jsonArray[i] as JSONObject
                            val temporary = JSONObject.toJavaObject(obj, TagItem::class.java)
                            list.add(temporary)
                        }
                    }
                    // Replaces the suggestions, so a repeated load does not stack entries.
                    suggestedTagAdapter.replaceData(list)
                }
            })
        }
    }

    /**
     * Intentionally empty, so no progress indicator is shown while the requests run.
     */
    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    /**
     * Binds a chosen tag's text and makes its byImg remove that item. Because the chosen list
     * shares objects with the suggestions, a removed suggestion keeps the selected flag set when
     * it was tapped.
     */
    inner class NecessaryOrUnNecessaryAdapter(private val isNecessary: Boolean, private val currentItemViewType: Int) : BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.item_productment) {
        override fun convert(helper: BaseViewHolder, item: TagItem) {
            helper.setText(R.id.tv, item.tag)
            helper.setOnClickListener(R.id.byImg) {
                // Removes the bound item from the adapter data, then redraws every row, since
                // notifyDataSetChanged refreshes the whole list.
                data.remove(item)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Uses the same row layout as the chosen list. setGone with false hides byImg, so a suggestion
     * row can only be tapped, which adds it to the chosen list.
     */
    inner class SuggestedTagAdapter(private val isNecessary: Boolean, private val currentItemViewType: Int) : BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.item_productment) {
        override fun convert(helper: BaseViewHolder, item: TagItem) {
            helper.setText(R.id.tv, item.tag)
            helper.setGone(R.id.byImg, false)
        }
    }
}
