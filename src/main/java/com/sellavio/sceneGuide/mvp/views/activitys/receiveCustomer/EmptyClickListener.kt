/*
 * A shared click listener whose onClick does nothing at all.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(view: View?) {

    }
}
