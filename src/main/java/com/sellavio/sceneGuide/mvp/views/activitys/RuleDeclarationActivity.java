/*
 * Static rules screen: the only runtime work is titling the top bar "规则说明", and the rule text
 * itself comes from the layout.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.TextView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;

/**
 * 活动货款违规规则说明, opened from the assets page (IncomeActivity).
 */
public class RuleDeclarationActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_rule_declaration;
    }

    @Override
    public void initView() {
        // Text is set first and the title is then made visible, the same two steps the other
        // screens here use for TopLayout.
        TopLayout topLayout = findViewById(R.id.topLayout);
        TextView title = topLayout.findViewById(R.id.title);
        title.setText("规则说明");
        title.setVisibility(View.VISIBLE);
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
