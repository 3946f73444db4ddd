/*
 * Shows one day of a customer's service record: the title comes from the passed name, and the day
 * and intent id are printed from the launching intent's extras, with no network request.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;

import org.apache.commons.lang.StringUtils;

/**
 * One day of a customer's service record, opened from the follow-up timeline with the day
 * ("data"), the customer's intent id ("client-intent-id") and name ("client-name").
 */
public class DayActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_day;
    }

    @Override
    public void initView() {
        TopLayout topLayout = findViewById(R.id.topLayout);
        TextView title = topLayout.findViewById(R.id.title);
        // An empty or missing name falls back to the generic "服务记录" title.
        title.setText(StringUtils.defaultIfEmpty(getIntent().getStringExtra("client-name"), "服务记录"));
        title.setVisibility(View.VISIBLE);
        // A missing day leaves the day text empty, and a missing intent id prints as 0, e.g.
        // "意向编号：0".
        Parcelable day = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.dayText)).setText(day == null ? "" : day.toString());
        ((TextView) findViewById(R.id.clientIntentId)).setText("意向编号：" + getIntent().getIntExtra("client-intent-id", 0));
    }

    @Override
    public void initViewEvent() {
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
