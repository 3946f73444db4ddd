/*
 * Displays a full-screen image bound to the QRCode id and closes itself, running any exit
 * transition, when that image is tapped or back is pressed.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;

public class ShowLoginArActivity extends BaseActivity {
    @BindView(R.id.QRCode)
    ImageView qrCode;

    @Override
    public int initLayout() {
        return R.layout.activity_show_login_ar;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initViewEvent() {
        qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoginArActivity.this.supportFinishAfterTransition();
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so back closes the screen the same way a tap on the
        // image does.
        supportFinishAfterTransition();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class creates
        // the activity.
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        // Fills qrCode through ShowLoginArActivity_ViewBinding; the click listener in
        // initViewEvent is attached to that field.
        ButterKnife.bind(this);

    }
}
