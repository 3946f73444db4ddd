/*
 * Shows a bottom sheet listing six fixed product sort rules. Tapping a row highlights only that
 * row and remembers its index and label, and the throttled confirm button passes both to the host
 * activity before dismissing. The host activity has to implement MyDialogFragment_Listener, which
 * onAttach checks by casting. If confirm is tapped before any row, index 0 and a null label are
 * sent.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.StringVO;
import com.jakewharton.rxbinding.view.RxView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * Describer:商品排序
 */
public class ProductSortRegulationDialogFragment extends DialogFragment {

    private Unbinder bind;
    /**
     * Index of the tapped rule, matching the order built in initData; stays 0 until a row is
     * tapped.
     */
    private Integer positionItem = 0;

    public View rootView;
    private TextView confirmButton;
    private TextView cancelButton;

    private RecyclerView recyclerview;
    private SortRegularAdapter sortRegularAdapter;

    /**
     * Receives the chosen rule's index and label on confirm.
     */
    public interface MyDialogFragment_Listener {
        void selectSortRegulation(Integer position, String string);
    }

    private MyDialogFragment_Listener myDialogFragment_Listener;

    /**
     * Label of the tapped rule, or null if no row was tapped.
     */
    private String string;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement the listener; otherwise attaching fails with a
            // ClassCastException naming the activity.
            myDialogFragment_Listener = (MyDialogFragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement" +
                    "on StyleAndSpaceListener");
        }


    }


    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are changed here because the dialog's window exists by onStart: full
        // width, content height, pinned to the bottom with a rounded background.
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        getDialog()
                .getWindow()
                .setBackgroundDrawableResource(R.drawable.rounded_corners_pop);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(
                params);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(true);
        // Removes the title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The first call inflates and fills the list; later calls reuse rootView after detaching
        // it from its previous parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_bottomsheet_regular, container, false);
            initUI();
            initUIEvent();
            initData();
        } else {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null)
                p.removeView(rootView);
        }
        return rootView;

    }

    private void initData() {
        // List order fixes the indexes sent on confirm: creation time ascending and descending are
        // 0 and 1, sales 2 and 3, market price 4 and 5.
        List<StringVO> stringVOS = new ArrayList<>();
        StringVO stringVO1 = new StringVO();
        stringVO1.setString("创建时间升序");
        stringVOS.add(stringVO1);
        StringVO stringVO2 = new StringVO();
        stringVO2.setString("创建时间降序");
        stringVOS.add(stringVO2);
        StringVO stringVO3 = new StringVO();
        stringVO3.setString("销量升序");
        stringVOS.add(stringVO3);
        StringVO stringVO4 = new StringVO();
        stringVO4.setString("销量降序");
        stringVOS.add(stringVO4);
        StringVO stringVO5 = new StringVO();
        stringVO5.setString("市场价升序");
        stringVOS.add(stringVO5);
        StringVO stringVO6 = new StringVO();
        stringVO6.setString("市场价降序");
        stringVOS.add(stringVO6);
        sortRegularAdapter.replaceData(stringVOS);
    }

    private void initUI() {
        confirmButton = rootView.findViewById(R.id.confirmButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        recyclerview = rootView.findViewById(R.id.recyclerview);
        sortRegularAdapter = new SortRegularAdapter();
        sortRegularAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.mainDivideColor)));
        recyclerview.setAdapter(sortRegularAdapter);
        sortRegularAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so at most one rule is
                // highlighted.
                for (StringVO stringVO : sortRegularAdapter.getData()) {
                    stringVO.setSelected(false);
                }
                sortRegularAdapter.getData().get(position).setSelected(true);
                sortRegularAdapter.notifyDataSetChanged();
                positionItem = position;
                string = sortRegularAdapter.getData().get(position).getString();
            }
        });
    }

    private void initUIEvent() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        //确认商品排序
        RxView.clicks(confirmButton)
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
                        // Sends the remembered index and label; throttleFirst drops repeat taps
                        // within one second.
                        if (myDialogFragment_Listener != null) {
                            myDialogFragment_Listener.selectSortRegulation(positionItem, string);
                        }
                        dismiss();
                    }
                });

    }


    /**
     * Inner class so binding can use the fragment's resources for the text colours.
     */
    public class SortRegularAdapter extends BaseQuickAdapter<StringVO, BaseViewHolder> {

        public SortRegularAdapter() {
            super(R.layout.item_bottomsheet);
        }

        @Override
        protected void convert(BaseViewHolder helper, StringVO item) {
            helper.setText(R.id.amountText, item.getString());
            // The selected rule is drawn in red and every other rule in the default text colour.
            if (item.isSelected()) {
                helper.setTextColor(R.id.amountText, getResources().getColor(R.color.colorRed));
            } else {
                helper.setTextColor(R.id.amountText, getResources().getColor(R.color.defaultTextColor));
            }
        }
    }
}
