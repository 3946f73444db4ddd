/*
 * Shows a two-level list of attributes fetched for the current store, lets the user pick options
 * inside each attribute, and hands the picked options back to the calling screen. initData
 * requests the attribute groups and passes them to AttributeAdapter, whose rows each build their
 * own three-column grid driven by a new SexAdapter. Clicks in a grid flip each option's selected
 * flag and add or remove the option in the shared dynamicCategoryView list. The save button puts
 * that list into the result Intent and finishes the activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.DynamicAttributeItemView
import com.sellavio.sceneGuide.ui.entities.DynamicAttributeView
import com.sellavio.sceneGuide.ui.entities.DynamicAttributeViews
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.coorchice.library.SuperTextView
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_work_classify.*
import java.io.Serializable

/**
 * 作品属性
 */
class WorkAttributeActivity : BaseActivity() {
    /**
     * Set in initView; the network callback in initData calls replaceData on it, so it must be
     * assigned before a response arrives.
     */
    private lateinit var attributeAdapter: AttributeAdapter
    /**
     * Holds only the adapter made by the latest AttributeAdapter.convert call; each row's grid
     * keeps its own adapter through view.adapter.
     */
    private lateinit var sexAdapter: SexAdapter
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun initLayout(): Int {
        return R.layout.activity_work_classify
    }

    override fun initView() {
        topLayout.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        topLayout.findViewById<TextView>(R.id.title).text = "设置属性"
        topLayout.findViewById<TextView>(R.id.save).visibility = View.VISIBLE
        topLayout.findViewById<TextView>(R.id.save).text = "完成"
        topLayout.findViewById<TextView>(R.id.leftTitle2).visibility = View.GONE
        topLayout.findViewById<TextView>(R.id.save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                // ArrayList implements Serializable, so the cast succeeds; the options it holds
                // must also be serializable for the extra to be written.
                intent.putExtra("attribute", dynamicCategoryView as Serializable)
                setResult(30, intent)
                finishActivity()
            }
        })
        var linearLayoutManager = LinearLayoutManager(applicationContext)
        workRecyclerView.layoutManager = linearLayoutManager
        // Converts 5 dp to pixels so the gap between groups scales with screen density.
        workRecyclerView.addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(applicationContext, 5)))
        attributeAdapter = AttributeAdapter()
        workRecyclerView.adapter = attributeAdapter

    }

    override fun initData() {
        val param = HashMap<String, Any>()
        param["storeId"] = Constant.storeID
        // Only onNext changes the screen; a response with null data or a null list leaves the list
        // empty, and failures go to EfficacyJsonUtils.catchException.
        RetrofitUtil.getInstance().DescribeDynamicAttributeList(param, object : DisposableObserver<WorkEntity<DynamicAttributeViews>>() {
            override fun onNext(workEntity: WorkEntity<DynamicAttributeViews>) {
                LogUtil.Log("作品属性",workEntity.toString())
                workEntity.data?.dynamicAttributeViews?.let {
                    attributeAdapter.replaceData(it)
                }
            }

            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
            }

            override fun onComplete() {
            }

        })
    }

    override fun initViewEvent() {
    }

    inner class AttributeAdapter : BaseQuickAdapter<DynamicAttributeView, BaseViewHolder>(R.layout.item_attributework) {
        override fun convert(helper: BaseViewHolder, item: DynamicAttributeView) {
            item.attributeName?.let { helper.setText(R.id.tv, it) }
            // Each bind sets up the row's inner grid again, because a recycled row may have shown
            // a different attribute group.
            var gridLayoutManager = GridLayoutManager(applicationContext, 3)
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            val view = helper.getView<RecyclerView>(R.id.attributeRecycleview)
            view.layoutManager = gridLayoutManager
            // A recycled row keeps its decorations, so the count check stops the spacing from
            // stacking on every rebind.
            if (view.itemDecorationCount == 0) view.addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(applicationContext, 5)))
            // The group's inputType is passed in so each grid decides between single and multiple
            // selection.
            sexAdapter = SexAdapter(item.inputType)
            view.adapter = sexAdapter
            item.dynamicAttributeItemViews?.let { sexAdapter.replaceData(it) }
        }

    }

    /**
     * Collects selected options from every group in click order; it is the only data returned on
     * save.
     */
    var dynamicCategoryView = ArrayList<DynamicAttributeItemView>()

    /**
     * inputType 1 means single choice within the grid, 2 means toggle freely; any other value
     * ignores clicks, though the colors still follow each option's selected flag.
     */
    inner class SexAdapter(inputType: Int) : BaseQuickAdapter<DynamicAttributeItemView, BaseViewHolder>(R.layout.item_classifywork) {
        var inputType: Int
        override fun convert(helper: BaseViewHolder, item: DynamicAttributeItemView) {
            item.itemText?.let { helper.setText(R.id.tv, it) }
            helper.setOnClickListener(R.id.tv, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (inputType == 1) {
                        // With options a (selected) and b, clicking b clears a and removes it from
                        // the shared list, then adds b. Clicking a again removes it and adds it
                        // back, so the list never holds a duplicate from this grid.
                        for (i in data) {
                            i.selected = false
                            dynamicCategoryView.remove(i)
                        }
                        item.selected = true
                        dynamicCategoryView.add(item)
                        notifyDataSetChanged()
                    } else if (inputType == 2) {
                        // Toggle: the option's flag and its presence in the shared list change
                        // together.
                        if (item.selected) {
                            item.selected = false
                            dynamicCategoryView.remove(item)
                        } else {
                            item.selected = true
                            dynamicCategoryView.add(item)
                        }
                        notifyDataSetChanged()

                    }
                }
            })
            var superTextView = helper.getView<SuperTextView>(R.id.tv)
            // Colors come from the selected flag, so the notifyDataSetChanged calls after a click
            // run convert again and repaint every option.
            if (item.selected) {
                superTextView.setStrokeColor(helper.itemView.resources.getColor(R.color.colorPrimaryNew))
                superTextView.setTextColor(helper.itemView.resources.getColor(R.color.colorPrimaryNew))
                superTextView.setSolid(helper.itemView.resources.getColor(R.color.colorWhite))
            } else {
                superTextView.setStrokeColor(helper.itemView.resources.getColor(R.color.createCuromerColorBg))
                superTextView.setTextColor(helper.itemView.resources.getColor(R.color.createCuromerColorDefault))
                superTextView.setSolid(helper.itemView.resources.getColor(R.color.createCuromerColorBg))

            }
        }

        init {
            // Copies the constructor argument into the property that the click listeners read.
            this.inputType = inputType
        }
    }
}
