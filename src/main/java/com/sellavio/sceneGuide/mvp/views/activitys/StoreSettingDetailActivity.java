/*
 * Lets the user edit one store field, either the name or the address, and send it to the server.
 * initView reads the title, the current value and the integer "partNumber" extra from the
 * launching intent and fills the single edit box. initViewEvent wires a clear icon, whose
 * visibility follows focus and text length, and a throttled save click. A successful update
 * replaces the shared Constant.storeInformation with the store returned by the server, posts
 * "saveInformation" on the Rx bus so other listeners can refresh, and closes the screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import rx.Observer;

public class StoreSettingDetailActivity extends BaseActivity { 
	
	 @BindView(R.id.topLayout)
	    TopLayout topLayout;
	@BindView(R.id.editArea)
	EditText editArea;
	private String name;
	 /**
	  * Selects which field a save writes: 1 sends "storeName" and 4 sends "address". Any other
	  * value makes the save click do nothing. It stays 0 when the intent carries no extras, so in
	  * that case nothing is ever sent.
	  */
	 private int partNumber;
	 @BindView(R.id.resetAccount)
	    ImageView resetAccount;
	 @BindView(R.id.saveInformation)
	    TextView saveInformation;
	private TextView title;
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
		return R.layout.activity_store_settingdetail;
	}

	@Override
	public void initView() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			titleName = bundle.getString("title");
			name = bundle.getString("name");
			partNumber=bundle.getInt("partNumber");
			// The title TextView lives inside the custom top bar, so it is looked up there rather
			// than in the activity layout.
			title = (TextView) topLayout.findViewById(R.id.title);
			title.setText(titleName);
			title.setVisibility(View.VISIBLE);
			// Pre-fills the current value so the user edits it instead of retyping it. A missing
			// "name" extra leaves the field empty.
			editArea.setText(name);
		}
		editArea.requestFocus();
		// setFilters replaces the whole filter array, so the emoji filter from RegexpUtils becomes
		// the field's only input filter.
		editArea.setFilters(new InputFilter[]{RegexpUtils.isEmoji()});

	}

	@Override
	public void initViewEvent() {
		// The clear icon should show only while the field both has focus and holds text. Losing
		// focus always hides it; gaining focus shows it only if text is already present.
		editArea.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					if (editArea.getText().length()>0&&editArea.isFocused()){
						LogUtil.Log("测试显示");
						resetAccount.setVisibility(View.VISIBLE);
					}
				}else {
					resetAccount.setVisibility(View.GONE);
				}
			}
		});
		editArea.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Re-checks both conditions on every edit. For example, deleting the last
				// character drops the length to 0 and hides the icon, while typing into an empty
				// focused field shows it again.
				if (editArea.getText().length()>0&&editArea.isFocused()){
					resetAccount.setVisibility(View.VISIBLE);
				}else {
					resetAccount.setVisibility(View.GONE);
				}
				
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		resetAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text also fires the watcher above, which hides the icon because the
				// length is now 0. The explicit hide on the next line keeps the icon hidden even
				// when the field is not focused.
				editArea.setText("");
				resetAccount.setVisibility(View.GONE);
			}
		});
		// throttleFirst lets the first click through and drops any further clicks within the next
		// second. Clicks at 0 ms and 400 ms send one request; a third click at 1200 ms sends
		// another.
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
						if (partNumber==1){
							// isNotEmpty rejects only a zero-length string, so a name made only of
							// spaces still passes to the next check.
							if (StringUtils.isNotEmpty(editArea.getText().toString())){
								// When this returns false, this code neither sends a request nor
								// shows a message of its own.
								if (RegexpUtils.checkEditViewCanNodate(editArea.getText().toString())){
									Map<String, Object> params = new HashMap<>();
									params.put("storeId", Constant.storeID);
									params.put("storeName",editArea.getText().toString() );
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
											LogUtil.Log("修改店铺成功"+String.valueOf(data.getData()));
											// The update response's data object is turned back
											// into JSON text and parsed with Gson into the store
											// bean. That bean then replaces the shared store
											// record that other screens read.
											Constant.storeInformation = new Gson().fromJson(data.getData().toString(), QueryStoresVO.ListBean.class);
											RxBusUtil.getDefault().post("saveInformation");
											finishActivity();
										}
									});
								}
							}else {
								ToastUtil.showToast(getApplicationContext(), "店铺名称不能为空", 1000);
							}
							
						}else if (partNumber==4){
							// Unlike the name branch, the address is sent without an emptiness or
							// pattern check, so an empty address is submitted as an empty string.
							Map<String, Object> params = new HashMap<>();
							params.put("storeId", Constant.storeID);
							params.put("address",editArea.getText().toString() );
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
									LogUtil.Log("修改店铺成功"+String.valueOf(data.getData()));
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
