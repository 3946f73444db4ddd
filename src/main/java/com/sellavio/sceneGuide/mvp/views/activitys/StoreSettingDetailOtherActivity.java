/*
 * Edits one longer store text, the notice or the brief introduction, chosen by the integer
 * "partNumber" extra. initView fills the edit box from the intent extras. A throttled save click
 * then sends the matching field with the shared Constant.storeID to the store update call. On
 * success it replaces Constant.storeInformation with the returned store, posts "saveInformation"
 * on the Rx bus, and finishes.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observer;

public class StoreSettingDetailOtherActivity extends BaseActivity {

	@BindView(R.id.topLayout)
	TopLayout topLayout;
	@BindView(R.id.editArea)
	EditText editArea;
	 @BindView(R.id.saveInformation)
	    TextView saveInformation;
	private TextView title;
	private String notice;
	/**
	 * 2 writes "notice" and 5 writes "briefIntroduction". It stays 0 when no extras arrive, and
	 * any other value makes saving do nothing.
	 */
	private int partNumber;
	private String titleName;
	@Inject
	CaptureDialogFragment captureDialogFragment;

	private String picPath;
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_CODE_CHOOSE = 2;
	private Uri photoUri;

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public int initLayout() {
		return R.layout.activity_store_settingdetailother;
	}

	@Override
	public void initView() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			titleName = bundle.getString("title");
			notice = bundle.getString("notice");
			partNumber = bundle.getInt("partNumber");
			title = (TextView) topLayout.findViewById(R.id.title);
			title.setText(titleName);
			title.setVisibility(View.VISIBLE);
			// The "notice" extra pre-fills the box whichever part is being edited; this screen
			// reads no other text extra.
			editArea.setText(notice);
		}
		editArea.requestFocus();
		// setFilters replaces any filters already on the field, leaving only the emoji filter from
		// RegexpUtils.
		editArea.setFilters(new InputFilter[]{RegexpUtils.isEmoji()});
	}

	@Override
	public void initViewEvent() {
		// Only the first click in any one-second window is handled, which keeps a double tap from
		// sending two update requests.
		RxView.clicks(saveInformation)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Observer<Object>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(Object o) {
						// No emptiness or pattern check is made here, so an empty box sends an
						// empty notice.
						if (partNumber == 2) {
							Map<String, Object> params = new HashMap<>();
							params.put("storeId", Constant.storeID);
							params.put("notice", editArea.getText().toString());
							RetrofitUtil.getInstance().storeUpdateCommad(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
								@Override
								public void onComplete() {
									super.onComplete();
								}

								@Override
								public void onError(Throwable e) {
									super.onError(e);
								}

								@Override
								public void onNext(BaseResponse<JSONObject> data) {
									LogUtil.Log("修改店铺成功" + String.valueOf(data.getData()));
									// Re-parses the returned data object into the store bean
									// shared through Constant, so other screens read the updated
									// store after the bus event.
									Constant.storeInformation = new Gson().fromJson(data.getData().toString(), QueryStoresVO.ListBean.class);
									RxBusUtil.getDefault().post("saveInformation");
									finishActivity();
								}
							});
						}else if (partNumber==5){
							Map<String, Object> params = new HashMap<>();
							params.put("storeId", Constant.storeID);
							// Same flow as the notice branch, differing only in the parameter key.
							params.put("briefIntroduction",editArea.getText().toString() );
							RetrofitUtil.getInstance().storeUpdateCommad(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
								@Override
								public void onComplete() {
									super.onComplete();
								}

								@Override
								public void onError(Throwable e) {
									super.onError(e);
								}
								@Override
								public void onNext(BaseResponse<JSONObject> data) {
									LogUtil.Log("修改店铺成功" + String.valueOf(data.getData()));
									Constant.storeInformation = new Gson().fromJson(data.getData().toString(), QueryStoresVO.ListBean.class);
									RxBusUtil.getDefault().post("saveInformation");
									finishActivity();
								}
							});
						}
					}
				});
	}

	@Override
	public void initData() {

	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {

	}

}
