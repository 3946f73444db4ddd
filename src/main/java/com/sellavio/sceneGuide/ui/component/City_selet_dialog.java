/*
 * Builds its whole view in code: a vertical padded layout holding three single-line text fields
 * and a confirm button. The constructor calls show() straight away, and that first show() runs
 * onCreate, which creates the views. Confirming hands the three texts to the listener and closes
 * the dialog. The listener is read only when the button is clicked, so it must be non-null by
 * then.
 */
package com.sellavio.sceneGuide.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 省市区选择对话框：创建即显示，填写省、市、区后点确定，把三者交给 LeaveMyDialogListener。
 * （没有内置的行政区划数据，所以三项由用户填写。）
 */
public class City_selet_dialog extends Dialog {

    /**
     * Receives the three field texts exactly as typed; a field left blank arrives as an empty
     * string, not null.
     */
    public interface LeaveMyDialogListener {
        void refreshDialog(String province, String city, String district);
    }

    private final LeaveMyDialogListener listener;

    /**
     * Creating the dialog also displays it, so callers do not call show() themselves.
     */
    public City_selet_dialog(Context context, LeaveMyDialogListener listener) {
        super(context);
        this.listener = listener;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择省市区");
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels for the padding; on a screen with density 2.0 this gives 32 px
        // on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        final EditText province = field(context, layout, "省");
        final EditText city = field(context, layout, "市");
        final EditText district = field(context, layout, "区");
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The texts are passed without trimming or any check for empty fields.
                listener.refreshDialog(province.getText().toString(), city.getText().toString(), district.getText().toString());
                dismiss();
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }

    /**
     * Adds a full-width EditText under the views already in the layout and returns it so the
     * caller can read it later. The order of calls sets the top-to-bottom order.
     */
    private static EditText field(Context context, LinearLayout layout, String hint) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine(true);
        layout.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return editText;
    }
}
