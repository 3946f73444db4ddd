package com.sellavio.sceneGuide.mvvm.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.lang.ref.WeakReference;

/**
 * ViewModel基类
 * Screen actions (toast, start, finish) go to the activity that shows this model; a fragment's
 * model reaches its host activity, so results come back to the activity's onActivityResult.
 */
public class BaseViewModel extends AndroidViewModel {

    private WeakReference<Activity> activity;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Set by BaseDatadingActivity / BaseDatadingFragment in their onCreate.
     */
    void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void showToast(String text) {
        Toast.makeText(getApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        activity.get().startActivity(createIntent(clz, bundle));
    }

    /**
     * The callers read the result by its result code only, so one request code serves all.
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle) {
        activity.get().startActivityForResult(createIntent(clz, bundle), 1);
    }

    public void finish() {
        activity.get().finish();
    }

    public void registerRxBus() {
    }

    public void removeRxBus() {
    }

    private Intent createIntent(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(activity.get(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
