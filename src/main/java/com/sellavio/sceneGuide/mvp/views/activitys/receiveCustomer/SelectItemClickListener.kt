/*
 * Toggles an item's selection on click, keeping the activity's temporaryList in step with each
 * item's isSelected flag. It then redraws the whole list so the mark updates; a null item does
 * nothing.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem

class SelectItemClickListener(private val adapter: ReceiverActivity.ReceiverAdapter, private val item: MyMultipleItem<Any>?) : View.OnClickListener {

    override fun onClick(view: View) {
        if(item!=null){
            if(item.isSelected){
                item.isSelected=false
                adapter.activity.temporaryList.remove(item)
            }else{
                item.isSelected=true
                adapter.activity.temporaryList.add(item)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
