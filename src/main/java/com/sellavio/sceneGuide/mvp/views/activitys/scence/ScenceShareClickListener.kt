/*
 * Forwards a click on a scene's share control to the activity's shareDialog, using the scene bound
 * at construction.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.view.View
import com.sellavio.sceneGuide.ui.entities.ScencektVO

internal class ScenceShareClickListener(private val adapter: ScenceBatchManageActivity.ScenceAdapter, private val item: ScencektVO) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.activity.shareDialog(item)
    }
}
