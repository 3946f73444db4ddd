/*
 * Turns three LiveData events from ClassifySortViewModel into dialogs. The first is a
 * classification multi-select dialog filled from the hosting ProductModuleActivity's
 * classifyVOList1. The second is a numeric input dialog whose text goes back to numberAppend and
 * sortNumber. The third is a sort-rule dialog. Both dialog fragments are created on first use and
 * then reused. The observers use the activity as lifecycle owner, so they stay active as long as
 * the activity does, not just the fragment.
 */
package com.sellavio.sceneGuide.mvvm.views.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.FragmentProductClassifysortBinding;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomProductClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductSortRegulationDialogFragment;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingFragment;
import com.sellavio.sceneGuide.mvvm.viewmodel.ClassifySortViewModel;
import com.sellavio.sceneGuide.mvvm.views.activitys.ProductModuleActivity;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

public class ProductClassifySortFragment extends BaseDatadingFragment<FragmentProductClassifysortBinding, ClassifySortViewModel> {

    private String pageAndWidgetRelationsId ;
    private String id ;
    /**
     * Created lazily on the first request and reused afterwards, so later shows keep whatever
     * arguments were last set on it.
     */
    public MultiplySelectionCustomProductClassifyDialogFragment multiplySelectionCustomProductClassifyDialogFragment ;
    public ProductSortRegulationDialogFragment productSortRegulationDialogFragment ;
    /**
     * Raw text from the most recent confirmed number input, kept next to the value posted to the
     * view model.
     */
    public String sortNumber;
    @Override
    public void initParam() {
        // Reads the two argument strings, which stay null when there is no bundle; here they are
        // only logged.
        Bundle bundle = getArguments();
        if (bundle != null){
            pageAndWidgetRelationsId = bundle.getString("pageAndWidgetRelationsId");
            id = bundle.getString("id");
            LogUtil.Log("测试商品添加传值--", pageAndWidgetRelationsId + "====" + id);
        }
    }
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_product_classifysort;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
    @Override
    public void initViewObservable() {
        // requireNonNull throws if the fragment is not attached when the observers are registered.
        viewModel.showClassifyDialog.observe(Objects.requireNonNull(getActivity()), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(multiplySelectionCustomProductClassifyDialogFragment==null){
                    multiplySelectionCustomProductClassifyDialogFragment = new MultiplySelectionCustomProductClassifyDialogFragment();
                }
                // Arguments are replaced only when the host is a ProductModuleActivity with
                // non-empty data; the check looks at data, but classifyVOList1 is what gets
                // passed. Otherwise the dialog keeps any earlier arguments, or has none.
                if (getActivity() instanceof ProductModuleActivity&&CollectionUtils.isNotEmpty(((ProductModuleActivity) getActivity()).data)){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("classifyVOList",(Serializable)((ProductModuleActivity) getActivity()).classifyVOList1);
                    multiplySelectionCustomProductClassifyDialogFragment.setArguments(bundle);
                }
                // Shown through the activity's framework FragmentManager, the same manager the
                // sort-rule dialog below uses.
                multiplySelectionCustomProductClassifyDialogFragment.show(getActivity().getFragmentManager(),"multiplySelectionCustomProductClassifyDialogFragment");
            }
        });
        viewModel.numberDialog.observe(Objects.requireNonNull(getActivity()), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A non-cancelable dialog with a numeric keyboard; only the positive button runs
                // the input callback, and "取消" simply closes it.
                new MaterialDialog.Builder(getActivity())
                        .title("请输入商品数量")
                        .titleGravity(GravityEnum.CENTER)

                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .negativeText("取消")
                        .cancelable(false)
                        .positiveText("确定")
                        .input("请输入商品数量", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // postValue hands the text to the view model asynchronously. The
                                // fragment also keeps its own copy and marks a
                                // ProductModuleActivity host as changed.
                                viewModel.numberAppend.postValue(input.toString());
                                sortNumber = input.toString();
                                if (getActivity()!=null&&getActivity() instanceof ProductModuleActivity){
                                    ((ProductModuleActivity) getActivity()).isChange = true;
                                }
                            }
                        }).show();
            }
        });
        viewModel.sortRegulationDialog.observe(Objects.requireNonNull(getActivity()), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Same lazy create-once pattern as the classification dialog; it receives no
                // arguments.
                if(productSortRegulationDialogFragment==null){
                    productSortRegulationDialogFragment = new ProductSortRegulationDialogFragment();
                }
                productSortRegulationDialogFragment.show(getActivity().getFragmentManager(),"productSortRegulationDialogFragment");
            }
        });
    }
}
