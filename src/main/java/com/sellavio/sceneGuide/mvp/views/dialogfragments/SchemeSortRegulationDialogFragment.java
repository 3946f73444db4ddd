/*
 * Shows a bottom-anchored, single-choice list of four sort options and reports the chosen one to
 * the hosting activity. onAttach casts the activity to MyDialogFragment_Listener. onCreateView
 * inflates the layout once and runs initUI, initUIEvent and initData in that order, so the adapter
 * exists before its listeners and rows are set. Tapping a row makes it the only selected item and
 * records its position and text in positionItem and string. The throttled confirm click passes
 * those two values to the listener and dismisses.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.ui.entities.StringVO;
import com.jakewharton.rxbinding.view.RxView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;

public class SchemeSortRegulationDialogFragment extends DialogFragment {
    public View rootView;
    private RecyclerView recyclerview;
    private TextView confirmButton, cancelButton;
    /**
     * Index of the last tapped row. It stays 0 until a row is tapped, so confirming without a tap
     * reports position 0 with a null string.
     */
    private Integer positionItem = 0;
    private SortRegularAdapter sortRegularAdapter;
    private MyDialogFragment_Listener myDialogFragment_Listener;
    private Unbinder bind;
    private String string;

    /**
     * Binds each StringVO to R.layout.item_bottomsheet, showing its text in colorRed when selected
     * and in defaultTextColor otherwise.
     */
    public class SortRegularAdapter extends BaseQuickAdapter<StringVO, BaseViewHolder> {
        public SortRegularAdapter() {
            super(R.layout.item_bottomsheet);
        }

        @Override
        protected void convert(BaseViewHolder holder, StringVO item) {
            holder.setText(R.id.amountText, item.getString());

            if (item.isSelected()) {
                holder.setTextColor(R.id.amountText, getResources().getColor(R.color.colorRed));
            } else {
                holder.setTextColor(R.id.amountText, getResources().getColor(R.color.defaultTextColor));
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // This cast is the only check that the host can receive the result. A host that does
            // not implement the interface fails here, on attach, rather than later when confirm is
            // pressed.
            myDialogFragment_Listener = (MyDialogFragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implementon StyleAndSpaceListener");
        }
    }

    public interface MyDialogFragment_Listener {
        void selectSortRegulation(Integer position, String name);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then. It stretches the window to
        // full width, wraps its height and pins it to the bottom edge over a rounded background.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_pop);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is built only once per fragment instance. On later calls the cached rootView is
        // detached from its previous parent, because a view that still has a parent cannot be
        // returned again, and the existing rows and selection are kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_bottomsheet_regular, container, false);
            initUI();
            initUIEvent();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Fills the adapter with four fixed labels. Their order is what the position passed to
     * selectSortRegulation indexes, so reordering these entries changes the meaning of each
     * reported position.
     */
    private void initData() {
        List<StringVO> data = new ArrayList<>();

        StringVO schemeSortRegulation0 = new StringVO();
        schemeSortRegulation0.setString("\u521b\u5efa\u65f6\u95f4\u5347\u5e8f");
        data.add(schemeSortRegulation0);

        StringVO schemeSortRegulation1 = new StringVO();
        schemeSortRegulation1.setString("\u521b\u5efa\u65f6\u95f4\u964d\u5e8f");
        data.add(schemeSortRegulation1);

        StringVO schemeSortRegulation2 = new StringVO();
        schemeSortRegulation2.setString("\u5e02\u573a\u4ef7\u5347\u5e8f");
        data.add(schemeSortRegulation2);

        StringVO schemeSortRegulation3 = new StringVO();
        schemeSortRegulation3.setString("\u5e02\u573a\u4ef7\u964d\u5e8f");
        data.add(schemeSortRegulation3);

        sortRegularAdapter.replaceData(data);
    }

    private void initUI() {
        confirmButton = rootView.findViewById(ViewIds.confirmButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        recyclerview = rootView.findViewById(ViewIds.recyclerview);
        sortRegularAdapter = new SortRegularAdapter();
        sortRegularAdapter.openLoadAnimation(1);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.mainDivideColor)));
        recyclerview.setAdapter(sortRegularAdapter);

        //单选设置
        sortRegularAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so at most one row is selected.
                // notifyDataSetChanged then rebinds all rows, so convert recolours both the old
                // and the new choice.
                for (StringVO item : sortRegularAdapter.getData()) {
                    item.setSelected(false);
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

        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap cannot call selectSortRegulation twice.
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
                    public void onNext(Object v) {
                        // dismiss runs even when there is no listener, so confirm always closes
                        // the dialog.
                        if (myDialogFragment_Listener != null) {
                            myDialogFragment_Listener.selectSortRegulation(positionItem, string);
                        }
                        dismiss();
                    }
                });
    }
}
