/*
 * Handles a tap on one tag, changing selection in place and then redrawing the whole list.
 * Required lists with index 2 allow several selections but never none, other required lists are
 * single choice, and optional lists toggle freely.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

class NecessaryItemClickListener(
        private val adapter:CreateCustomerActivity.NecessaryOrUnNecessaryAdapter,
        private val helper: BaseViewHolder,
        private val item:CreateCustomer):View.OnClickListener{
    
    override fun onClick(v: View?) {
        LogUtil.Log("当前类型"+helper.itemViewType+"====")
        // This check reads the adapter's currentItemViewType, not the holder type logged above,
        // and types 4 and 6 ignore taps.
        if (adapter.currentItemViewType == 4 || adapter.currentItemViewType == 6){
            return;
        }
        //判断是否是必须项
        if(adapter.isNecessary){
            //判断是否是第2项，true 多选，false 单选
            if (adapter.index == 2){
                if (item.selected){
                    // Counts the selected tags including this one. A count of 1 means this is the
                    // last one, so it stays selected and a toast shows instead; with three
                    // selected, the tap leaves two.
                    var isTrueIndex = 0
                    for (customer in adapter.data){
                        if (customer.selected) {
                            isTrueIndex++
                        }
                    }
                    if (isTrueIndex == 1){
                        ToastUtil.showToast(adapter.activity.applicationContext, "至少选择一个标签", 1000)
                    }else {
                        item.selected = false
                    }
                }else{
                    item.selected = true
                }
            }else{
                // Clears every tag first so that exactly the tapped one ends up selected.
                for (sentiment in adapter.data){
                    sentiment.selected = false
                }
                item.selected = true
            }
        }else{
            //已选中的话，点击变为未点击
            if(item.selected){
                item.selected = false
            } else {
                item.selected = true
            }
        }
        adapter.notifyDataSetChanged()
    }
}
