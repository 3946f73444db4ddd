/*
 * Handles taps on the batch screen's three filter chips by position, each opening its own popup.
 * Position 0 builds the classify fragment once, shows its sort popup under the chip and shows the
 * shadow view until that popup is dismissed. Positions 1 and 2 measure a popup's content view and
 * place statePopwidnow2 or filterPop centered under the tapped chip in screen coordinates. Other
 * positions do nothing.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.ViewIds
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ScenceClassifyDialogFragment
import com.sellavio.sceneGuide.ui.util.LogUtil

internal class FilterChipClickListener(private val activity: ScenceBatchManageActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, i: Int) {
        if (i == 0) {
            // The fragment is created only on the first tap and kept on the activity, so later
            // taps reuse it and its popup.
            if (activity.scenceClassifyDialogFragment == null) {
                activity.scenceClassifyDialogFragment = ScenceClassifyDialogFragment(activity)
                if (activity.scenceClassifyDialogFragment != null) {
                    activity.scenceClassifyDialogFragment!!.myDialogFragment_Listener(activity)
                }
            }
            if (activity.scenceClassifyDialogFragment != null) {
                if (activity.scenceClassifyDialogFragment!!.popupWindowSort != null) {
                    activity.scenceClassifyDialogFragment!!.popupWindowSort!!.showAsDropDown(view, 0, 0)//这里是弹出框离父类的位置
                }
            }
            activity.findViewById<RelativeLayout>(ViewIds.shadowView).visibility = View.VISIBLE
            if (activity.scenceClassifyDialogFragment != null) {
                if (activity.scenceClassifyDialogFragment!!.popupWindowSort != null) {
                    // The dismiss listener hides the shadow again; it is set on every tap and
                    // replaces the earlier one.
                    activity.scenceClassifyDialogFragment!!.popupWindowSort!!.setOnDismissListener(PopupWindow.OnDismissListener {
                        activity.findViewById<RelativeLayout>(ViewIds.shadowView).visibility = View.GONE
                    })
                }
            }
        } else if (i == 1) {
            // measure(0, 0) uses unspecified specs, so the popup's width is known before it is
            // shown.
            activity.parentView2.measure(0, 0)
            val mParentHeight = activity.parentView2.measuredHeight
            val mParentWdtih = activity.parentView2.measuredWidth
            val locs = IntArray(2)
            view.getLocationOnScreen(locs)
            val sx = locs[0]//弹出层的x轴位置
            val sy = locs[1]//弹出层的Y轴位置
            val popleft = mParentWdtih / 2//half the width of popupWindow
            LogUtil.Log("测试显示参数" + sx + "====" + popleft + "====" + sy + "====" + mParentHeight)
            // The x value centers the popup on the chip. A chip at x 100 with width 200 and a
            // popup 300 wide gives 100 + 100 - 150 = 50. The y value is the chip's bottom edge.
            activity.statePopwidnow2.showAtLocation(view, Gravity.NO_GRAVITY, locs[0] + view.width / 2 - popleft, locs[1] + view.height)//locs[1]是那一条横线的高度，需要点击位置的高度+控件的高度
        } else if (i == 2) {
            activity.filterView.measure(0, 0)
            val mParentWdtih = activity.filterView.measuredWidth
            val locs = IntArray(2)
            view.getLocationOnScreen(locs)
            activity.filterPop.showAtLocation(view, Gravity.NO_GRAVITY, locs[0] + view.width / 2 - mParentWdtih / 2, locs[1] + view.height)
        }
    }
}
