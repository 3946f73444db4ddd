/*
 * Common base for the app's screens. Subclasses supply a layout id, view setup, event wiring and
 * optional data loading, plus a hook that receives a freshly built AppComponent. Each instance is
 * registered with AppManager from creation to destruction, and the navigation helpers pair every
 * start or finish with a slide animation. returnData is a no-op that subclasses may override,
 * while showProgress and hideProgress are left for them to implement.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.dagger2.component.DaggerAppComponent;
import com.sellavio.sceneGuide.dagger2.module.AppModule;
import com.sellavio.sceneGuide.mvp.contract.GankContract;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;

import org.apache.commons.lang.StringUtils;

/**
 * Activity基类
 * onCreate sets the layout from initLayout, binds the views, hands the subclass its AppComponent,
 * then runs initView, initViewEvent and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements GankContract.View {

    /**
     * Read only inside onCreate, so changing it afterwards has no effect on the current window.
     */
    private boolean isSteepStatusBar = false;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppManager holds this activity until onDestroy removes it.
        AppManager.getAppManager().addActivity(this);
        if (isSteepStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(initLayout());
        // ButterKnife binds after setContentView because it looks up views in the inflated layout;
        // the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Each activity builds its own AppComponent around a new AppModule for the Application, so
        // component-scoped bindings are not shared between screens.
        setupActivityComponent(DaggerAppComponent.builder().appModule(new AppModule(getApplication())).build());
        initView();
        initViewEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Removes the entry added in onCreate.
        AppManager.getAppManager().removeActivity(this);
    }

    public abstract int initLayout();

    public abstract void initView();

    public abstract void initViewEvent();

    /**
     * Empty by default, so screens without a data step need not override it.
     */
    public void initData() {
    }

    protected abstract void setupActivityComponent(AppComponent appComponent);

    @Override
    public void returnData(Object object) {
    }

    /**
     * Must be called before super.onCreate: the status bar is made transparent there.
     */
    public void setSteepStatusBar(boolean isSteepStatusBar) {
        this.isSteepStatusBar = isSteepStatusBar;
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Applied right after startActivity so the new screen slides in from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void gotoActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // requestCode comes back in onActivityResult, and the same forward slide is used.
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void toast(String msg) {
        ToastUtil.showToast(this, msg, 1000);
    }

    public void finishActivity() {
        finish();
        // The reverse slide, so a screen leaves the way it came in.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * A MaterialDialog with up to two buttons; an empty negativeText leaves out the negative
     * button. The colors are color resources.
     */
    public void simpleDialog(String content, String title, boolean cancelable, int negativeColor,
                             String negativeText, final OnDialogClickListener onNegative,
                             String positiveText, final OnDialogClickListener onPositive, int positiveColor) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .cancelable(cancelable)
                .positiveText(positiveText)
                .positiveColorRes(positiveColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // onPositive is called without a null check, so the positive button needs
                        // a listener.
                        onPositive.onClick(dialog);
                    }
                });
        // For example, a negativeText of "" or null skips this block, so onNegative and
        // negativeColor are never used.
        if (StringUtils.isNotEmpty(negativeText)) {
            builder.negativeText(negativeText)
                    .negativeColorRes(negativeColor)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            onNegative.onClick(dialog);
                        }
                    });
        }
        // show builds and displays the dialog; nothing here keeps a reference to it.
        builder.show();
    }

    public interface OnDialogClickListener {
        void onClick(DialogInterface dialog);
    }
}
