/*
 * Acts as the launch entry: it starts LoginActivity and finishes, unless it is not the root of its
 * task, in which case it only closes.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;

public class SplashActivity extends Activity {
    public String userName;
    public String password;
    public QueryStoresVO.ListBean listBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app's task already holds other screens, this check stops another LoginActivity
        // from being started on top of them.
        if (!isTaskRoot()) {//判断该Activity是不是任务栈的根Activity
            finish();
            return;
        }
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }

}
