/*
 * Edits a scene's name and price in a dialog that only its buttons can close. onAttach binds the
 * host activity as the listener before onCreateView runs, so confirm always has somewhere to send
 * the values. onCreateView prefills the fields from the argument, and confirm passes the raw text
 * of both fields, price first.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.ScenceDetailVO;

import java.text.DecimalFormat;

/**
 * Dialog for a scene's display name and display price, prefilled from the "scenceDetailVO"
 * argument. The values go to the host activity through MyDialogFragment_Listener.
 */
public class ChangeScencePriceDialogFragment extends DialogFragment {
    public View rootView;
    private EditText scenceName;
    private EditText scencePrice;
    private MyDialogFragment_Listener myDialogFragment_Listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails at attach time, with a message
            // naming the activity.
            myDialogFragment_Listener = (MyDialogFragment_Listener) activity;
        } catch (ClassCastException error) {
            throw new ClassCastException(activity.toString() + " must implement MyDialogFragment_Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside taps are ignored, so the dialog closes only through cancel or
        // confirm.
        setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_dialog);
        rootView = inflater.inflate(R.layout.layout_dialogfragment_changescenceprice, null);
        scenceName = rootView.findViewById(R.id.scenceName);
        scencePrice = rootView.findViewById(R.id.scencePrice);
        // When there are no arguments, or no "scenceDetailVO" entry, the fields stay empty and no
        // minimum price is shown.
        ScenceDetailVO scenceDetailVO = getArguments() == null ? null
                : (ScenceDetailVO) getArguments().getSerializable("scenceDetailVO");
        if (scenceDetailVO != null) {
            // Values are shown with two decimals: 12.5 becomes "12.50" and 3 becomes "3.00". The
            // minimum-price label uses the same format.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            scenceName.setText(scenceDetailVO.getDisplayName());
            scencePrice.setText(decimalFormat.format(scenceDetailVO.getDisplayPrice()));
            ((TextView) rootView.findViewById(R.id.minimumPrice)).setText("最低价 ￥" + decimalFormat.format(scenceDetailVO.getMinimumPrice()));
        }
        scenceName.requestFocus();
        // ADJUST_RESIZE shrinks the window for the keyboard, so the fields and buttons stay
        // visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rootView.findViewById(R.id.cancelButton).setOnClickListener(view -> {
            // The keyboard is hidden through the tapped button's window token before the dialog
            // goes away.
            hideSoftInput(view);
            dismiss();
        });
        rootView.findViewById(R.id.confirmButton).setOnClickListener(view -> {
            hideSoftInput(view);
            // The text is sent as typed, possibly empty or non-numeric. The argument order matches
            // changeNameAndPrice(price, name).
            myDialogFragment_Listener.changeNameAndPrice(scencePrice.getText().toString(), scenceName.getText().toString());
            dismiss();
        });
        return rootView;
    }

    private void hideSoftInput(View view) {
        // This uses the host activity's input method service, so it needs the fragment to still be
        // attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface MyDialogFragment_Listener {
        void changeNameAndPrice(String price, String name);
    }
}
