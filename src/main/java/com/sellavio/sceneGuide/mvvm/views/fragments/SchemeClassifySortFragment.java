/*
 * Turns three LiveData signals of its ClassifySortViewModel into dialogs: a multi-select
 * classification dialog, a numeric quantity prompt and a sort-rule dialog. The view model decides
 * when to signal, and the fragment only reacts; the value carried by each signal is never read.
 * The quantity prompt writes its answer back into the view model and into sortNumber, and marks
 * the hosting SchemeModuleActivity as changed. Both dialog fragments are created on first use and
 * kept in public fields for reuse.
 */
package com.sellavio.sceneGuide.mvvm.views.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.FragmentProductClassifysortBinding;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SchemeSortRegulationDialogFragment;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingFragment;
import com.sellavio.sceneGuide.mvvm.viewmodel.ClassifySortViewModel;
import com.sellavio.sceneGuide.mvvm.views.activitys.SchemeModuleActivity;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

public class SchemeClassifySortFragment extends BaseDatadingFragment<FragmentProductClassifysortBinding, ClassifySortViewModel> {

    /**
     * Created on the first sortRegulationDialog signal and shown again from that same instance
     * afterwards.
     */
    public SchemeSortRegulationDialogFragment productSortRegulationDialogFragment;//排序规则
    public MultiplySelectionCustomSchemeClassifyDialogFragment multiplySelectionCustomSchemeClassifyDialogFragment;//多选分类
    /**
     * Last quantity typed into the number prompt, as raw text; null until the prompt has been
     * confirmed once.
     */
    public String sortNumber;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_scheme_classifysort;
    }

    @Override
    public int initVariableId() {
        return 1;
    }


    @Override
    public void initViewObservable() {

        // Observers are bound to the host activity's lifecycle, not the fragment's, and
        // requireNonNull throws if the fragment is not attached when this runs.
        viewModel.showClassifyDialog.observe(Objects.requireNonNull(getActivity()), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // Any emission, whether true, false or null, opens the dialog. The instance is
                // reused, so arguments set on an earlier signal stay on it.
                if (multiplySelectionCustomSchemeClassifyDialogFragment == null) {
                    multiplySelectionCustomSchemeClassifyDialogFragment = new MultiplySelectionCustomSchemeClassifyDialogFragment();
                }

                if (getActivity() instanceof SchemeModuleActivity) {
                    // Arguments are attached only when the host is a SchemeModuleActivity with
                    // non-empty data; otherwise the dialog is shown with whatever arguments it
                    // already has, or none.
                    if (CollectionUtils.isNotEmpty(((SchemeModuleActivity) getActivity()).data)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("classifyVOList", (Serializable) ((SchemeModuleActivity) getActivity()).classifyVOList1);
                        multiplySelectionCustomSchemeClassifyDialogFragment.setArguments(bundle);
                    }

                }

                multiplySelectionCustomSchemeClassifyDialogFragment.show(getActivity().getFragmentManager(), "multiplySelectionCustomProductClassifyDialogFragment");

            }
        });

        viewModel.numberDialog.observe(Objects.requireNonNull(getActivity()), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The dialog is not cancelable, so the prompt closes only through its two buttons;
                // the number input type brings up a numeric keyboard.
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
                                // The posted value reaches numberAppend observers later on the
                                // main thread, while sortNumber is set at once.
                                viewModel.numberAppend.postValue(input.toString());
                                sortNumber = input.toString();
                                // The activity can be gone by the time the user confirms, so it is
                                // checked again here.
                                if (getActivity() != null) {
                                    if (getActivity() instanceof SchemeModuleActivity) {
                                        ((SchemeModuleActivity) getActivity()).isChange = true;
                                    }

                                }
                            }
                        })
                        .show();

            }
        });

        viewModel.sortRegulationDialog.observe(Objects.requireNonNull(getActivity()), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

                if (productSortRegulationDialogFragment == null) {
                    productSortRegulationDialogFragment = new SchemeSortRegulationDialogFragment();
                }
                productSortRegulationDialogFragment.show(getActivity().getFragmentManager(), "productSortRegulationDialogFragment");
            }
        });
    }


}
