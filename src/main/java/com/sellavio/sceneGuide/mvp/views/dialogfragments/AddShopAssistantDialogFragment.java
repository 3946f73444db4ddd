/*
 * A non-cancelable dialog registers a new shop assistant by name. Confirm sends Constant.storeID
 * and the entered name through RetrofitUtil.addShopAssistant. A response carrying data opens
 * AuthorizeSubAccountActivity with that data as "salesclerkId", hides the keyboard, dismisses and
 * posts "isRefresh" on the RxBusUtil default bus. The adding field blocks a second request while
 * one is in flight. Views are bound in onCreateView before initUI and initUIEvent use them, and
 * released in onDestroyView.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.AuthorizeSubAccountActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AddShopAssistantDialogFragment extends DialogFragment {
    private Unbinder bind;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(R.id.confirmButton)
    TextView confirmButton;
    @BindView(R.id.storeTitle)
    EditText storeTitle;
    public View rootView;
    /**
     * True from the moment a request is sent until its subscriber receives onComplete or onError.
     */
    private boolean adding;


    public AddShopAssistantDialogFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches don't close the dialog; cancel, or a successful add,
        // dismisses it.
        setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_dialog);
        rootView = inflater.inflate(R.layout.layout_dialogfragment_addshopassistant, null);
        bind = ButterKnife.bind(this, rootView);
        initUI();
        initUIEvent();
        return rootView;
    }

    private void initUI() {
//获取焦点
        storeTitle.requestFocus();
        //软键盘弹出时调整布局大小
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


    }

    private void initUIEvent() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, a quick double tap sends one request: the first tap sets adding,
                // and the second returns here.
                if (adding) {
                    return;
                }
                //设置网络请求的参数
                Map<String, Object> params = new HashMap<>();
                // storeId is read from Constant on each tap, so it carries whatever value
                // Constant.storeID holds at that moment.
                params.put("storeId", Constant.storeID);
                if (StringUtils.isNotEmpty(storeTitle.getText().toString())) {
                    // When this check fails no request is sent and adding stays false, so the user
                    // can edit and tap again.
                    if (RegexpUtils.checkEditViewCanNodate(storeTitle.getText().toString())) {
                        params.put("salesclerkName", storeTitle.getText().toString());
                        // Set before the call is made, so taps that arrive before any callback are
                        // already turned away.
                        adding = true;

                        // onComplete and onError clear the adding flag and defer to BaseSubscriber.
                        // A failed request leaves the dialog open with its text.
                        RetrofitUtil.getInstance().addShopAssistant(params, new BaseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onComplete() {
                                adding = false;
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                adding = false;
                                super.onError(throwable);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> objectBaseResponse) {
                                // A response with null data, or one that arrives after the
                                // dialog is detached, is ignored, and no activity starts.
                                if(objectBaseResponse.data != null && getActivity() != null) {
                                    // The id is data's toString(), whatever type the response put
                                    // in data.
                                    String salesclerkId = objectBaseResponse.data.toString();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("salesclerkId", salesclerkId);
                                    Intent intent = new Intent(getActivity(), AuthorizeSubAccountActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    LogUtil.Log("测试店员id" + salesclerkId);
                                    InputMethodManager imm = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                                    // view is the tapped confirm button, whose window token
                                    // belongs to the dialog.
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    dismiss();
                                    // Posted after dismiss, so that subscribers on the default bus
                                    // that listen for this string can reload.
                                    RxBusUtil.getDefault().post("isRefresh");
                                }
                            }
                        });

                    }
                } else {
                    // Shown when the name field is empty; no request is sent and adding is left
                    // untouched.
                    ToastUtil.showToast(getActivity(), "店铺名称不能为空", 1000);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound views; a second unbind on the same Unbinder throws
        // IllegalStateException.
        bind.unbind();
    }

}
