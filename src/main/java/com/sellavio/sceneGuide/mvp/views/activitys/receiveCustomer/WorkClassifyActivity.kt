/*
 * Shows the store's dynamic categories in a four-column grid, lets the user toggle any number of
 * them, and returns the toggled ones to the caller. initView sets up the top bar and the grid and
 * creates the adapter. initData requests the category list for Constant.storeID and hands it to
 * that adapter. Each tap in SexAdapter flips the item's selected flag and adds the item to, or
 * removes it from, dynamicCategoryView, the list that the adapter and the save handler share. The
 * save button puts that list in the result Intent under "classify" with result code 20 and
 * finishes.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.DynamicCategoryView
import com.sellavio.sceneGuide.ui.entities.DynamicCategoryViews
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.coorchice.library.SuperTextView
import io.reactivex.observers.DisposableObserver

class WorkClassifyActivity : BaseActivity() {

    override fun hideProgress() {

    }

    override fun showProgress() {

    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    /**
     * Assigned in initView and used by the request callback in initData; as a lateinit property it
     * throws if that callback runs before initView has assigned it.
     */
    private lateinit var sexAdapter: SexAdapter


    /**
     * Categories currently selected, in the order they were tapped; the adapter's click handler
     * keeps it in step with each item's selected flag, and the save button sends it back as the
     * result.
     */
    private var dynamicCategoryView = ArrayList<DynamicCategoryView>()

    override fun initView() {
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).text = "作品分类"

        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.save).visibility = View.VISIBLE
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.save).text = "完成"
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.leftTitle2).visibility = View.GONE

        // The save button returns whatever is selected at that moment; an empty selection is still
        // returned, with the same result code.
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.save).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var intent = Intent()
                intent.putExtra("classify",dynamicCategoryView)
                setResult(20,intent)
                finishActivity()
            }

        })


        // Four cells per row; with a vertical orientation, new rows are added downward and the
        // grid scrolls vertically.
        var gridLayoutManager = GridLayoutManager(applicationContext, 4) // 设置为一个4列的纵向网格布局
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.workRecyclerView).layoutManager = gridLayoutManager
        // 5 dp is converted to pixels for the current screen density before it is given to the
        // decoration.
        findViewById<RecyclerView>(R.id.workRecyclerView).addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(applicationContext, 5))) // 添加Item间距


        sexAdapter = SexAdapter()
        findViewById<RecyclerView>(R.id.workRecyclerView).adapter = sexAdapter

    }

    override fun initViewEvent() {

    }

    /**
     * Binds each category to a bordered text cell whose colors reflect the item's selected flag.
     */
    inner class SexAdapter : BaseQuickAdapter<DynamicCategoryView, BaseViewHolder>(R.layout.item_classifywork) {
        override fun convert(helper: BaseViewHolder, item: DynamicCategoryView) {


            // A null categoryName leaves whatever text the recycled cell already had.
            item.categoryName?.let { helper.setText(R.id.tv, it) }


            // The listener is attached again on every bind and captures this row's item, so a tap
            // always acts on the category currently bound to the cell.
            helper.setOnClickListener(R.id.tv, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // An item is added only while it is unselected and removed only while it is
                    // selected, so each category is in the list at most once, as long as nothing
                    // else changes the flag.
                    if (item.selected) {
                        item.selected = false
                        dynamicCategoryView.remove(item)
                    } else {
                        item.selected = true
                        dynamicCategoryView.add(item)
                    }

                    // Rebinds every row so that the color branch below repaints the tapped cell.
                    notifyDataSetChanged()
                }


            })


            // A selected cell gets a primary-color border and text on a white fill; an unselected
            // cell gets a border and fill in the background color, with the default text color.
            if (item.selected) {

                helper.getView<SuperTextView>(R.id.tv).setStrokeColor(helper.itemView.resources.getColor(R.color.colorPrimaryNew))
                helper.getView<SuperTextView>(R.id.tv).setTextColor(helper.itemView.resources.getColor(R.color.colorPrimaryNew))
                helper.getView<SuperTextView>(R.id.tv).setSolid(helper.itemView.resources.getColor(R.color.colorWhite))
            } else {

                helper.getView<SuperTextView>(R.id.tv).setStrokeColor(helper.itemView.resources.getColor(R.color.createCuromerColorBg))
                helper.getView<SuperTextView>(R.id.tv).setTextColor(helper.itemView.resources.getColor(R.color.createCuromerColorDefault))
                helper.getView<SuperTextView>(R.id.tv).setSolid(helper.itemView.resources.getColor(R.color.createCuromerColorBg))
            }

        }

    }

    override fun initData() {
        // The only parameter is the store id, and the whole list arrives in one response with no
        // paging.
        var map: MutableMap<String, Any> = HashMap()
        map["storeId"] = Constant.storeID
        RetrofitUtil.getInstance()
            .DescribeDynamicCategoryList(map, object : DisposableObserver<WorkEntity<DynamicCategoryViews>>() {
                override fun onError(e: Throwable) {
                    EfficacyJsonUtils.catchException(e)
                }

                override fun onComplete() {
                }

                override fun onNext(orderResponse: WorkEntity<DynamicCategoryViews>) {
                    LogUtil.Log("作品分类", orderResponse.toString())
                    // If data or its list is missing, the grid stays as it was; replaceData swaps
                    // the adapter's whole list but does not clear dynamicCategoryView.
                    orderResponse.data?.dynamicCategoryViews?.let {
                        sexAdapter.replaceData(it)
                    }
                }

            })
    }

    override fun initLayout(): Int {
        return R.layout.activity_work_classify
    }
}
