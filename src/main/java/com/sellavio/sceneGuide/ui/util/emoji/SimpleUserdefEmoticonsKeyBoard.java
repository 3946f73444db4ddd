/*
 * Builds the chat input bar in code: a row with a voice button, an emoticon edit box, and face,
 * "+" and send buttons, over a 220dp FuncLayout that holds the panels by integer key. The
 * constructor registers the emoticon grid under FUNC_TYPE_EMOTION, while callers supply the grid's
 * adapter through setAdapter and the "more" panel through addFuncView. The face and "+" buttons
 * hide the soft keyboard and then toggle their panel. Touching the edit box hides every panel so
 * typing takes over.
 */
package com.sellavio.sceneGuide.ui.util.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.sellavio.sceneGuide.ui.util.DensityUtil;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 聊天输入栏：语音键、输入框、表情键、更多键、发送键；下方功能面板放表情表格和"更多"面板，
 * 同一时间只显示一个，打开时收起软键盘。
 */
public class SimpleUserdefEmoticonsKeyBoard extends LinearLayout {

    /**
     * FuncLayout finds a panel by its key, so addFuncView and toggleFuncView must use the same
     * value for a panel to open.
     */
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPPS = -2;

    private final Button btnVoice;
    private final EmoticonsEditText etChat;
    private final Button btnSend;
    private final FuncLayout lyKvml;
    private final GridView emoticonsGrid;

    public SimpleUserdefEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public SimpleUserdefEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        btnVoice = new Button(context);
        btnVoice.setText("语音");
        bar.addView(btnVoice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        etChat = new EmoticonsEditText(context);
        etChat.setMaxLines(4);
        // Width 0 with weight 1 lets the edit box take the space the four buttons leave.
        bar.addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button btnFace = new Button(context);
        btnFace.setText("表情");
        bar.addView(btnFace, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        Button btnMultimedia = new Button(context);
        btnMultimedia.setText("+");
        bar.addView(btnMultimedia, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        btnSend = new Button(context);
        btnSend.setText("发送");
        bar.addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        lyKvml = new FuncLayout(context);
        addView(lyKvml, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.convertDIP2PX(context, 220)));

        emoticonsGrid = new GridView(context);
        emoticonsGrid.setNumColumns(GridView.AUTO_FIT);
        // 44dp columns match the 44dp cells that getCommonAdapter makes.
        emoticonsGrid.setColumnWidth(DensityUtil.convertDIP2PX(context, 44));
        emoticonsGrid.setStretchMode(GridView.STRETCH_SPACING);
        emoticonsGrid.setGravity(Gravity.CENTER);
        lyKvml.addFuncView(FUNC_TYPE_EMOTION, emoticonsGrid);

        btnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFuncView(FUNC_TYPE_EMOTION);
            }
        });
        btnMultimedia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFuncView(FUNC_TYPE_APPPS);
            }
        });
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Panels are hidden only on the down event, once per touch. Returning false lets
                // the edit box still handle the touch itself, taking focus and placing the caret.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lyKvml.hideAllFuncView();
                }
                return false;
            }
        });
    }

    private void toggleFuncView(int key) {
        // The soft keyboard is hidden before the panel toggles, so the two are not shown at once.
        hideSoftKeyboard();
        lyKvml.toggleFuncView(key);
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
    }

    /**
     * 表情面板的适配器
     */
    public void setAdapter(ListAdapter adapter) {
        emoticonsGrid.setAdapter(adapter);
    }

    /**
     * "更多"面板
     */
    public void addFuncView(View view) {
        // Registered under FUNC_TYPE_APPPS, the key the "+" button toggles.
        lyKvml.addFuncView(FUNC_TYPE_APPPS, view);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        lyKvml.addOnKeyBoardListener(l);
    }

    /**
     * 收起软键盘和功能面板
     */
    public void reset() {
        hideSoftKeyboard();
        lyKvml.hideAllFuncView();
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public Button getBtnVoice() {
        return btnVoice;
    }
}
