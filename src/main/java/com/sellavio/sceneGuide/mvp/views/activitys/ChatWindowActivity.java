/*
 * Shows one chat session between the signed-in salesclerk and a customer: history loads in pages
 * of 15, newer messages are pulled in on demand, and the clerk can send text, emoticons and
 * photos. initData loads page 1 through getPage, whose first response fixes Atimestamp, the anchor
 * for older pages, and seeds Btimestamp, the cursor for incremental fetches. A "refresh" broadcast
 * or a successful text send runs getStoreSalesclerkChatQueryList, which appends messages newer
 * than Btimestamp and then advances it. A photo from the camera or album, requested through RxBus
 * strings, appears at once as a local item with id "0000". It is then resized, uploaded, sent as a
 * URL and swapped for the server's item in uploadPictureHandler. ChatInfoAdapter draws each
 * message on the contact or clerk side by comparing its channelUserId with the clerk id.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.ApiException;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.FileUploadCommand;
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ChatInfoVO;
import com.sellavio.sceneGuide.ui.entities.EmojiBean;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.entities.SessionListVO;
import com.sellavio.sceneGuide.ui.entities.VisitorVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.sellavio.sceneGuide.ui.util.emoji.SimpleCommonUtils;
import com.sellavio.sceneGuide.ui.util.emoji.SimpleUserDefAppsGridView;
import com.sellavio.sceneGuide.ui.util.emoji.SimpleUserdefEmoticonsKeyBoard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * Implements the keyboard listener so that opening the emoticon or function panel scrolls the list
 * to the last message.
 */
public class ChatWindowActivity extends BaseActivity implements FuncLayout.OnFuncKeyBoardListener {

    /**
     * Rebuilt from scratch on every getPage response, so it holds only the page just fetched,
     * already reversed, never the whole conversation.
     */
    private List<ChatInfoVO.ListBean> chatInfoList;
    @BindView(R.id.chatWindowLayout)
    LinearLayout chatWindowLayout;

    /**
     * 最上面部分
     */
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Input bar that owns the chat EditText, the send button and the emoticon and function panels;
     * set up in initEmoticonsKeyBoardBar.
     */
    @BindView(R.id.keyboard1)
    SimpleUserdefEmoticonsKeyBoard ekBar;
    private TextView title;
    private LinearLayout backButton;
    private LinearLayoutManager layoutManager;

    private ChatInfoAdapter chatInfoAdapter;
    /**
     * Session taken from the launch intent; it supplies chatSessionId for every request and the
     * participants that the adapter uses for avatars and the title, and the adapter reads it with
     * no null check.
     */
    public SessionListVO.ListBean listBean;
    /**
     * Last page requested, where 1 means only the newest page is loaded;
     * getStoreSalesclerkChatQueryList also reads it to decide whether to jump to the bottom.
     */
    private int page = 1;
    /**
     * Server timestamp of the first successful getPage response; it is set only while null and is
     * then sent as chatConentCreateTimeLte for pages above 1, so messages arriving later do not
     * shift the older pages.
     */
    private String Atimestamp;
    /**
     * Lower bound for incremental fetches: it starts equal to Atimestamp and is then replaced by
     * each incremental response's timestamp.
     */
    private String Btimestamp;

    /**
     * MediaStore row created by showCameraAction; the camera writes the photo there and
     * onActivityResult reads its file path back from it.
     */
    public Uri photoUri;
    public String picPath;
    /**
     * Request codes that let onActivityResult tell a camera result from an album pick.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_CODE_CHOOSE = 2;


    /**
     * Created once in the first onResume, kept across pause and resume, and released in onDestroy.
     */
    Subscription rxSubscription;
    /**
     * Both are overwritten from the bundle of every message that reaches uploadPictureHandler.
     */
    private ImageVO imageVO;
    String showMsg = "";

    @BindView(R.id.chat_mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_chat_window;
    }

    /**
     * Sets up the keyboard first; its send handler reads listBean only when clicked, so assigning
     * listBean afterwards is enough.
     */
    @Override
    public void initView() {
        initEmoticonsKeyBoardBar();
        // The launching intent must have extras holding a SessionListVO.ListBean under "ListBean",
        // because getExtras() is dereferenced directly.
        listBean = (SessionListVO.ListBean) getIntent().getExtras().getSerializable("ListBean");
        //左上角Title
        title = topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        //返回键
        backButton = topLayout.findViewById(R.id.back_button);

        // Vertical list; index 0 is drawn at the top, and newer messages sit at the end of the
        // adapter list.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置列表项加载动画
        chatInfoAdapter = new ChatInfoAdapter();
        chatInfoAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(chatInfoAdapter);

        // Load-more is marked finished and its listener below is empty, so only the pull-down
        // gesture pages, and it pages backwards into older history.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setLoadmoreFinished(true);

        //下拉刷新加载更早的消息
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down fetches the next older page. page is incremented before the request
                // and is rolled back if the request fails, but not if it returns nothing.
                getPage(++page);

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
    }

    /**
     * Loads one page of the session. Page 1 replaces the adapter list and higher pages are
     * inserted at the top. After any successful response it refreshes the unread badge.
     */
    public void getPage(int page) {

        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        if (listBean != null) {
            params.put("chatSessionId", listBean.getId());
        }
        // Only older pages are bounded by Atimestamp; page 1 has no bound because Atimestamp is
        // not known until its response arrives.
        if (page > 1) {
            params.put("chatConentCreateTimeLte", Atimestamp);
            LogUtil.Log("刷新页面" + Constant.storeID + "==" + listBean.getId() + "==" + Atimestamp);
        }
        params.put("pageNum", page);
        params.put("pageSize", 15);
        RetrofitUtil.getInstance().getStoreSalesclerkChat(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            // Undoes the increment made by onRefresh so the same page is requested again on the
            // next pull; page 1 is never rolled back.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (page > 1) {
                    ChatWindowActivity.this.page = page - 1;
                }
                refreshLayout.finishRefresh();
            }

            // Worked case with pages = 3: page 2 is inserted at index 0 and the refresh finishes.
            // A later pull asks for page 4, which is above 3, so nothing is inserted but the
            // spinner still stops.
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                String timestamp = response.getTimestamp();
                LogUtil.Log("获取聊天内容" + timestamp + String.valueOf(response.getData()));
                // The first response fixes both timestamps; later pages leave Atimestamp alone, so
                // every older page is counted from the same point in time.
                if (Atimestamp == null) {
                    Atimestamp = timestamp;
                    Btimestamp = Atimestamp;
                }
                JSONObject data = response.getData();
                // The response order is flipped before display because the adapter keeps newer
                // messages at its end, where incremental fetches append and scroll, so each page
                // must read in that same direction.
                chatInfoList = new ArrayList<>();
                ChatInfoVO chatInfoVO = JSONObject.toJavaObject(data, ChatInfoVO.class);

                if (chatInfoVO != null) {
                    chatInfoList.addAll(chatInfoVO.getList());
                }
                //倒序排列
                Collections.reverse(chatInfoList);
                // If the response has no data or no "pages" key, pages stays 0: the scroll below
                // is skipped, the refresh finishes, and page 1 is still shown.
                Integer pages = 0;
                if (data != null) {
                    if (data.containsKey("pages")) {
                        pages = data.getInteger("pages");
                    }
                }
                //判断页码是否小于总页码，加载之后页面自动跳转到最底层
                if (page <= pages) {
                    // The index is taken within this page's list, before it is merged into the
                    // adapter.
                    mRecyclerView.scrollToPosition(chatInfoList.size() - 1);
                }
                //已是最后一页，结束刷新
                if (page >= pages) {
                    refreshLayout.finishRefresh();
                }

                //页码 == 1，直接刷新数据
                if (page == 1) {
                    // Page 1 discards whatever the adapter held, including any local "0000" image
                    // items.
                    chatInfoAdapter.replaceData(chatInfoList);
                    refreshLayout.finishRefresh();
                    if (page < pages) {

                        refreshLayout.finishRefresh();
                    }

                } else {
                    // A page past the total adds nothing, so the list is not changed by an empty
                    // or out-of-range response.
                    if (page <= pages) {
                        chatInfoAdapter.addData(0, chatInfoList);
                    }
                    refreshLayout.finishRefresh();
                }
                // Runs after each successful page, so the home screen's unread badge reflects any
                // messages just read here.
                chatNnreadStateCommad();

            }
        });

    }

    /**
     * Asks the server whether the store still has unread chats and shows or hides HomeActivity's
     * static badge view to match. Network errors are ignored.
     */
    public void chatNnreadStateCommad() {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().chatNnreadStateCommad(params, new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> jsonObjectBaseResponse) {
                try {

                    // The raw body is parsed by hand rather than through BaseResponse; an
                    // IOException while reading it is only printed.
                    JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonObjectBaseResponse.body().string());
                    if (jsonObject.containsKey("data")) {
                        // A missing or null "data" value leaves the badge as it was; only an
                        // explicit true or false changes it.
                        if (jsonObject.getString("data") != null) {
                            boolean data = jsonObject.getBoolean("data");
                            LogUtil.Log("获取是否有未读消息状态" + data);
                            if (data) {
                                HomeActivity.superTextView.setVisibility(View.VISIBLE);
                            } else {
                                HomeActivity.superTextView.setVisibility(View.GONE);
                            }


                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * Requests a layout pass, then posts the scroll so that it runs after the list has been
     * measured at its new size, for example after the input box grows.
     */
    private void scrollToBottom() {
        mRecyclerView.requestLayout();
        // 滚动到最后一条消息
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.scrollToPosition(chatInfoAdapter.getData().size() - 1);
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Wires the emoticon adapter, the function grid view and the send button. The send path posts
     * the text, clears the box at once without waiting for the reply, and on success re-fetches
     * new messages instead of adding the text locally.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.addFuncView(new SimpleUserDefAppsGridView(this));
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                scrollToBottom();
            }
        });
        // A send always carries storeId and content, plus chatSessionId when a session is present.
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params5 = new HashMap<>();
                params5.put("storeId", Constant.storeID);
                if (listBean != null) {
                    params5.put("chatSessionId", listBean.getId());
                }

                // isNotBlank rejects whitespace-only input as well as empty input, and shows the
                // "cannot send an empty message" toast instead.
                if (StringUtils.isNotBlank(ekBar.getEtChat().getText().toString())){
                    params5.put("content", ekBar.getEtChat().getText().toString());

                    RetrofitUtil.getInstance().sendTextContent(params5, new BaseSubscriber<BaseResponse<JSONObject>>() {

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        // Only two failure kinds are handled: IOException goes to the base
                        // subscriber, and ApiException is shown as a toast. Any other error is
                        // dropped silently.
                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof IOException) {
                                super.onError(e);
                            } else if (e instanceof ApiException) {
                                ApiException error = (ApiException) e;
                                if (error.debugMsg != null) {
                                    String errorMsg = error.debugMsg;
                                    LogUtil.Log("发送表情=" + errorMsg + "==" + error.merrorCode + "==" + error.debugMsg);
                                    // -300 shows the server's message as it is; -515 carries a
                                    // JSON body whose errcode picks one of two fixed notices.
                                    if (error.merrorCode == -300) {
                                        ToastUtil.showToast(ChatWindowActivity.this, errorMsg, 1000);

                                    } else if (error.merrorCode == -515) {
                                        // errcode 45047 maps to the "more than 5 messages, wait
                                        // for the customer to reply" toast, and 45015 maps to the
                                        // "over 48 hours since last contact" toast; other codes
                                        // show nothing.
                                        JSONObject parseObject = JSON.parseObject(errorMsg);
                                        String msg = parseObject.getString("errcode");
                                        if (msg.equals("45047")) {
                                            ToastUtil.showToast(ChatWindowActivity.this, " 您发送的信息超过5条，请等待客户回复后再发送", 1000);
                                        }
                                        if (msg.equals("45015")) {
                                            ToastUtil.showToast(ChatWindowActivity.this, " 距离上次联系客户已超48小时，请等待客户回复后再发送", 1000);
                                        }
                                    }
                                }

                            }
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            // The sent message is not added from this response; the incremental
                            // fetch brings it in together with any replies newer than Btimestamp.
                            LogUtil.Log("发送表情" + String.valueOf(response.getData()));
                            getStoreSalesclerkChatQueryList();
                        }
                    });
                    // Cleared as soon as the request is queued, so a failed send does not restore
                    // the typed text.
                    ekBar.getEtChat().setText("");
                }else {
                    ToastUtil.showToast(ChatWindowActivity.this,"不能发送空消息",1000);
                }

            }
        });
        ekBar.getBtnVoice().setLongClickable(true);
    }

    /**
     * Any panel opening (emoticons or apps) moves the view to the newest message.
     */
    @Override
    public void OnFuncPop(int i) {
        scrollToBottom();
    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * Handles taps on the emoticon grid: the delete key removes one item at the cursor, big-image
     * actions do nothing, and any other emoticon inserts its text form at the cursor.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            // Delete is checked before the null check, so it works even when no emoticon object is
            // passed.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                // Big-image emoticons are accepted but produce no text and no message.
                if (actionType == Constant.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Example: with "hello" and the cursor at 2, inserting the text "X" gives
                    // "heXlo"; it inserts at the selection start and does not replace a selection.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    //光标当前的位置插入文字
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Used for text bubbles on both sides; it renders the stored content with emoticon spans
     * through setContent2.
     */
    public void disPlayRightTextView(TextView tvcontent, ChatInfoVO.ListBean chatInfoVO) {
        String content = chatInfoVO.getContent();

        setContent2(tvcontent, content);
    }

    /**
     * spannableEmoticonFilter sets the text on the view itself, turning emoticon codes into
     * images.
     */
    public void setContent2(TextView tvcontent, String content) {
        String text = content;
        SimpleCommonUtils.spannableEmoticonFilter(tvcontent, text);
    }

    /**
     * The back arrow closes the screen with the same slide animation as onBackPressed.
     */
    @Override
    public void initViewEvent() {

        // 返回键
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatWindowActivity.this.finish();
                ChatWindowActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }

        });

    }

    /**
     * Forces the soft keyboard open for the given view using SHOW_FORCED.
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }


    /**
     * Handles photos from the album (Boxing) and the camera. Each path shows a local "0000" item
     * right away and in parallel resizes the image, saves it and starts the upload, whose result
     * arrives in uploadPictureHandler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.Log("OnActivityResult--返回值 ", requestCode + "==" + REQUEST_CODE_CHOOSE + "==" + REQUEST_CAMERA + "==" + resultCode + "==" + Activity.RESULT_OK);
        // Only the first picked item is used; the picker is started in single-image mode.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            final List<BaseMedia> medias = Boxing.getResult(data);
            if (CollectionUtils.isNotEmpty(medias)) {
                // inJustDecodeBounds reads only the width and height of the file; no bitmap is
                // loaded, which is why decodeFile returns null here.
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(medias.get(0).getPath(), options2); // 此时返回bm为空
                LogUtil.Log("图片原始宽高" + options2.outWidth + "==" + options2.outHeight);
                // The width is fixed at 800 and the height keeps the aspect ratio. Example: a 3000
                // × 4000 photo gives 4000 / 3000 × 800 = 1066.67, cast to 1066, so Glide delivers
                // an 800 × 1066 bitmap that is saved and uploaded.
                Glide.with(this)
                        .load(medias.get(0).getPath())
                        .asBitmap()
                        .centerCrop()
                        .override(800, ((int) ((float) options2.outHeight / (float) options2.outWidth * (float) 800)))
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                LogUtil.Log("压缩图片的宽高" + bitmap.getWidth() + "==" + bitmap.getHeight());
                                File saveFile = FileUtil.saveBitmap(bitmap);
                                new FileUploadCommand(saveFile, uploadPictureHandler).execute();
                            }
                        });
                // The local item holds the file path as content and the clerk id as sender, so the
                // adapter draws it on the clerk's side and Glide loads it from disk.
                File file = new File(medias.get(0).getPath());
                ChatInfoVO.ListBean listBean = new ChatInfoVO.ListBean();
                listBean.setType("image");
                listBean.setContent(file.toString());
                listBean.setChannelUserId(Constant.salesclerkInfoVO.getId());
                // "0000" marks a not-yet-sent image; uploadPictureHandler looks for this id to
                // swap in the server's copy.
                listBean.setId("0000");
                List<ChatInfoVO.ListBean>  listBeans = new ArrayList<>();
                listBeans.add(listBean);
                chatInfoAdapter.addData(listBeans);
                // Jumps to the new local item, which was appended at the end.
                mRecyclerView.scrollToPosition(chatInfoAdapter.getData().size() - 1);
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // Any failure in the camera path, such as a cursor problem or a null path, is logged
            // and stops it before the local item is added.
            try {
                String[] pojo = {MediaStore.Images.Media.DATA};
                // Looks up the file path that MediaStore holds for the row the camera wrote into.
                Cursor cursor = managedQuery(photoUri, pojo, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor
                            .getColumnIndexOrThrow(pojo[0]);
                    cursor.moveToFirst();

                    picPath = cursor.getString(columnIndex);
                    LogUtil.Log("OnActivityResult-- ", picPath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(picPath, options); // 此时返回bm为空
                    LogUtil.Log("图片原始宽高" + options.outWidth + "==" + options.outHeight);
                    Glide.with(this)
                            .load(picPath)
                            .asBitmap()
                            .centerCrop()
                            .override(800, ((int) ((float) options.outHeight / (float) options.outWidth * (float) 800)))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    LogUtil.Log("压缩图片的宽高" + bitmap.getWidth() + "==" + bitmap.getHeight() + "==" + (float) options.outHeight / (float) options.outWidth);
                                    File saveFile = FileUtil.saveBitmap(bitmap);
                                    new FileUploadCommand(saveFile, uploadPictureHandler).execute();
                                }
                            });

                    // Same local "0000" item as in the album path, built from the camera file's
                    // path.
                    File file = new File(picPath);
                    ChatInfoVO.ListBean listBean = new ChatInfoVO.ListBean();
                    listBean.setType("image");
                    listBean.setContent(file.toString());
                    listBean.setChannelUserId(Constant.salesclerkInfoVO.getId());
                    listBean.setId("0000");
                    List<ChatInfoVO.ListBean>  listBeans = new ArrayList<>();
                    listBeans.add(listBean);
                    chatInfoAdapter.addData(listBeans);
                    mRecyclerView.scrollToPosition(chatInfoAdapter.getData().size() - 1);
                }

            } catch (Exception e) {
                LogUtil.Log("OnActivityResult-- ", "" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the outcome of FileUploadCommand: 1001 carries the uploaded ImageVO, whose URL is
     * then sent as an image message, and 1002 carries a message to show the user.
     */
    public Handler uploadPictureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The bundle is read before the switch, so imageVO and showMsg always reflect the
            // latest message.
            Bundle data = msg.getData();
            LogUtil.Log("要发送图片的URL+++");
            if (data != null) {
                imageVO = (ImageVO) data.getSerializable("imageVO");
                showMsg = data.getString("showMsg");
            }
            switch (msg.what) {
                case 1001:// 上传成功
                    LogUtil.Log("要发送图片的URL===");
                    if (imageVO != null) {
                        LogUtil.Log("要发送图片的URL-----" + imageVO.getUrl());

                        // Same request shape as a text send, except that content is the uploaded
                        // image's URL.
                        Map<String, Object> params5 = new HashMap<>();
                        params5.put("storeId", Constant.storeID);

                        if (listBean != null) {
                            params5.put("chatSessionId", listBean.getId());
                        }
                        params5.put("content", imageVO.getUrl());
                        RetrofitUtil.getInstance().sendImageContent(params5, new BaseSubscriber<BaseResponse<JSONObject>>() {

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof IOException) {
                                    super.onError(e);
                                } else if (e instanceof ApiException) {
                                    ApiException error = (ApiException) e;
                                    if (error.debugMsg != null) {
                                        String errorMsg = error.debugMsg;
                                        LogUtil.Log("发送聊天内容错误=" + errorMsg + "==" + error.merrorCode + "==" + error.debugMsg);

                                        // This handler toasts debugMsg for every ApiException, so
                                        // -300 and -515 errors may show a second toast after it.
                                        ToastUtil.showToast(ChatWindowActivity.this, error.debugMsg, 1000);
                                        if (error.merrorCode == -300) {
                                            ToastUtil.showToast(ChatWindowActivity.this, errorMsg, 1000);
                                        } else if (error.merrorCode == -515) {
                                            JSONObject parseObject = JSON.parseObject(errorMsg);
                                            String msg = parseObject.getString("errcode");
                                            if (msg.equals("45047")) {
                                                ToastUtil.showToast(ChatWindowActivity.this, " 您发送的信息超过5条，请等待客户回复后再发送", 1000);
                                            }
                                            if (msg.equals("45015")) {
                                                ToastUtil.showToast(ChatWindowActivity.this, " 距离上次联系客户已超48小时，请等待客户回复后再发送", 1000);
                                            }
                                        }
                                    }

                                }
                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> response) {
                                LogUtil.Log("发送聊天内容" + String.valueOf(response.getData()));
                                // The response holds the stored message; it replaces the local
                                // preview so the item gets a real id and a remote URL.
                                JSONObject jsonObject = response.getData();
                                ChatInfoVO.ListBean chatInfoListBean = JSONObject.toJavaObject(jsonObject, ChatInfoVO.ListBean.class);
                                // When an item with id "0000" is found, it is removed and the
                                // server item is appended at the end, then the whole list is
                                // redrawn.
                                for (int i = 0; i < chatInfoAdapter.getData().size(); i++) {
                                    if (chatInfoAdapter.getData().get(i).getId().equals("0000")) {
                                        chatInfoAdapter.getData().remove(chatInfoAdapter.getData().get(i));
                                        chatInfoAdapter.getData().add(chatInfoListBean);
                                    }
                                }
                                chatInfoAdapter.notifyDataSetChanged();
                            }
                        });


                    }
                    break;

                // Upload failure: only the message is shown, and the local "0000" item stays in
                // the list.
                case 1002:
                    ToastUtil.showToast(ChatWindowActivity.this, showMsg, 1000);
                    break;

            }
        }
    };

    /**
     * Starts the system camera with an output URI so that the full-size photo lands in MediaStore
     * and not only a thumbnail in the result.
     */
    public void showCameraAction() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        ContentValues values = new ContentValues();
        // Inserting an empty row gives a content URI for the camera to fill; onActivityResult
        // later queries this URI for its file path.
        photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /**
     * Opens Boxing's picker for one image, with a placeholder drawable for loading thumbnails; the
     * pick returns with REQUEST_CODE_CHOOSE.
     */
    public void showAlbumAction() {
        String path = BoxingFileHelper.getCacheDir(this);

        Uri uri = new Uri.Builder()
                .scheme("file")
                .appendPath(path)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();

        BoxingConfig singleConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.drawable.placeholder_product_later);
        Boxing.of(singleConfig).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_CHOOSE);

    }

    /**
     * Passes touches straight to the window and falls back to onTouchEvent, so the default
     * onUserInteraction callback is not called here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * One row layout holds both a contact half and a clerk half; convert shows one of them and,
     * inside it, the text, image or mini-program card view that matches the message type.
     */
    public class ChatInfoAdapter extends BaseQuickAdapter<ChatInfoVO.ListBean, BaseViewHolder> {

        public ChatInfoAdapter() {
            super(R.layout.item_chatinfo);
        }

        /**
         * Every view is fetched up front because rows are recycled; each branch below sets
         * visibility explicitly for the three known types, and other types change none.
         */
        @Override
        protected void convert(BaseViewHolder helper, ChatInfoVO.ListBean chatInfoVO) {
            LinearLayout contactlayout = helper.getView(R.id.contactLayout);
            LinearLayout minelayout = helper.getView(R.id.mineLayout);
            ImageView mContactHeadImage = helper.getView(R.id.contactHeadImage);
            ImageView mMineHeadImage = helper.getView(R.id.mineHeadImage);

            TextView tv_receive = helper.getView(R.id.tv_receive);
            TextView tv_send = helper.getView(R.id.tv_send);

            ImageView img_receive = helper.getView(R.id.img_receive);
            ImageView img_send = helper.getView(R.id.img_send);


            LinearLayout schemelayout_receive = helper.getView(R.id.schemelayout_receive);
            TextView title_receive = helper.getView(R.id.title_receive);
            ImageView schemeImage_receive = helper.getView(R.id.schemeImage_receive);
            TextView type_receive = helper.getView(R.id.type_receive);

            LinearLayout schemelayout_send = helper.getView(R.id.schemelayout_send);
            TextView title_send = helper.getView(R.id.title_send);
            ImageView schemeImage_send = helper.getView(R.id.schemeImage_send);
            TextView type_send = helper.getView(R.id.type_send);
            TextView timeTxt = helper.getView(R.id.time);
            tv_receive.requestLayout();
            tv_send.requestLayout();
            // The sender decides the side: any channelUserId other than the clerk's id is drawn as
            // the contact.
            if (!chatInfoVO.getChannelUserId().equals(Constant.salesclerkInfoVO.getId())) {
                contactlayout.setVisibility(View.VISIBLE);
                minelayout.setVisibility(View.GONE);
                VisitorVO.ListBean finalVisitorVO = null;
                // Each participant who is not the clerk sets the contact avatar, the screen title
                // and the visitor data for the avatar click, so with several such participants the
                // last one wins.
                for (int i = 0; i < listBean.getParticipants().size(); i++) {
                    SessionListVO.ListBean.ParticipantsBean participantsBean = listBean.getParticipants().get(i);
                    if (!participantsBean.getId().equals(Constant.salesclerkInfoVO.getId())) {
                        if (participantsBean.getSgpChannelUserInfo().getAvatarUrl() != null) {
                            Glide.with(mContext).
                                    load(participantsBean.getSgpChannelUserInfo().getAvatarUrl())
                                    .dontAnimate()
                                    .bitmapTransform(new GlideCircleTransform(ChatWindowActivity.this.getApplicationContext()))
                                    .placeholder(R.drawable.loginhead)
                                    .error(R.drawable.loginhead)
                                    .into(mContactHeadImage);
                        } else {
                            Glide.with(mContext)
                                    .load(R.drawable.loginhead)
                                    .dontAnimate()
                                    .dontAnimate()
                                    .bitmapTransform(new GlideCircleTransform(ChatWindowActivity.this.getApplicationContext()))
                                    .into(mContactHeadImage);
                        }

                        // This title is the activity's header TextView, which is reset every time
                        // a contact row is bound.
                        title.setText(participantsBean.getSgpChannelUserInfo().getNickName());

                        finalVisitorVO = new VisitorVO.ListBean();
                        finalVisitorVO.setAvatarUrl(participantsBean.getSgpChannelUserInfo().getAvatarUrl());
                        finalVisitorVO.setNickName(participantsBean.getSgpChannelUserInfo().getNickName());
                        finalVisitorVO.setCreateBy(participantsBean.getSgpChannelUserInfo().getCreateBy());
                    }
                }
                // Copied into a final variable for the listener; the click assumes at least one
                // participant other than the clerk was found above.
                VisitorVO.ListBean finalVisitorVO1 = finalVisitorVO;
                // Opens the customer's profile, passing the participant's createBy value under the
                // key "channelUserId".
                mContactHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("channelUserId", finalVisitorVO1.getCreateBy());
                        gotoActivity(ClientInfoActivity.class, bundle);
                    }
                });
                // Text message: only the text bubble is shown and its emoticons are rendered.
                if (chatInfoVO.getType().equals("text")) {

                    schemelayout_receive.setVisibility(View.GONE);
                    img_receive.setVisibility(View.GONE);
                    tv_receive.setVisibility(View.VISIBLE);
                    disPlayRightTextView(tv_receive, chatInfoVO);
                } else if (chatInfoVO.getType().equals("image")) {
                    schemelayout_receive.setVisibility(View.GONE);
                    tv_receive.setVisibility(View.GONE);
                    img_receive.setVisibility(View.VISIBLE);
                    if (chatInfoVO.getContent() != null) {
                        Glide.with(mContext).
                                load(chatInfoVO.getContent())
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.placeholder_product_later)
                                .into(img_receive);
                    } else {
                        Glide.with(mContext)
                                .load(R.drawable.placeholder_product_later)
                                .dontAnimate()
                                .into(img_receive);
                    }
                    // Opens a one-image pager on this message's image, at index 0.
                    img_receive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ChatWindowActivity.this, ImagePagerActivity.class);

                            ArrayList<String> imgUrl = new ArrayList<>();
                            imgUrl.add(chatInfoVO.getContent());
                            intent.putExtra("image_urls", imgUrl);
                            intent.putExtra("image_index", 0);
                            // The zoom starts from the centre of the tapped thumbnail with zero
                            // starting size.
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(img_receive, img_receive.getWidth() / 2, img_receive.getHeight() / 2, 0, 0);
                            startActivity(intent, options.toBundle());

                        }
                    });

                } else if (chatInfoVO.getType().equals("miniprogrampage")) {
                    tv_receive.setVisibility(View.GONE);
                    img_receive.setVisibility(View.GONE);
                    schemelayout_receive.setVisibility(View.VISIBLE);
                    // Mini-program cards store JSON content with thumb_url, title, eventId and
                    // event; here title is a local String that shadows the header field.
                    JSONObject jsonObject = JSON.parseObject(chatInfoVO.getContent());
                    String thumb_url = jsonObject.getString("thumb_url");
                    String title = jsonObject.getString("title");
                    String eventId = jsonObject.getString("eventId");
                    String event = jsonObject.getString("event");
                    LogUtil.Log("小卡片" + thumb_url);
                    title_receive.setText(title);
                    if (thumb_url != null) {
                        Glide.with(mContext).
                                load(thumb_url)
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.placeholder_product_later)
                                .into(schemeImage_receive);
                    } else {
                        Glide.with(mContext)
                                .load(R.drawable.placeholder_product_later)
                                .dontAnimate()
                                .into(schemeImage_receive);
                    }

                    // event picks the card label: storeWorks is a store scheme, works a personal
                    // scheme and storeProduct a store product; any other value leaves the label as
                    // the recycled view had it.
                    if (StringUtils.isNotBlank(event)) {
                        if (event.equals("storeWorks")) {
                            type_receive.setText("[店铺方案]");
                        } else if (event.equals("works")) {
                            type_receive.setText("[个人方案]");
                        } else if (event.equals("storeProduct")) {
                            type_receive.setText("[店铺商品]");
                        }
                    }

                    // The same event value chooses the screen. storeWorks and works both pass a
                    // SchemeStoreVO holding eventId, to the store and own scheme detail screens.
                    // storeProduct passes a ProductNewVO to the product detail screen.
                    schemelayout_receive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (StringUtils.isNotBlank(event)) {
                                if (event.equals("storeWorks")) {
                                    SchemeStoreVO schemeStoreVO = new SchemeStoreVO();
                                    schemeStoreVO.setId(eventId);
                                    Bundle bundle5 = new Bundle();
                                    bundle5.putSerializable("schemeStoreVO", schemeStoreVO);
                                    gotoActivity(SchemeStoreDetailActivity.class, bundle5);
                                } else if (event.equals("works")) {
                                    SchemeStoreVO schemeStoreVO = new SchemeStoreVO();
                                    schemeStoreVO.setId(eventId);
                                    Bundle bundle5 = new Bundle();
                                    bundle5.putSerializable("schemeStoreVO", schemeStoreVO);
                                    gotoActivity(SchemeMineDetailActivity.class, bundle5);
                                } else if (event.equals("storeProduct")) {
                                    ProductNewVO productNewVO = new ProductNewVO();
                                    productNewVO.setId(eventId);
                                    Bundle bundle5 = new Bundle();
                                    bundle5.putSerializable("productNewVO", productNewVO);
                                    gotoActivity(ProductStoreDetailActivity.class, bundle5);
                                }
                            }
                        }
                    });
                }

            } else {
                // Clerk's own message: the right-hand half is shown.
                contactlayout.setVisibility(View.GONE);

                minelayout.setVisibility(View.VISIBLE);


                // The clerk's avatar comes from Constant.VISITORCARD_AVATER when set, not from the
                // participant record, whose URL is only logged; without it the default head image
                // is shown.
                for (int i = 0; i < listBean.getParticipants().size(); i++) {
                    SessionListVO.ListBean.ParticipantsBean participantsBean = listBean.getParticipants().get(i);
                    if (participantsBean.getId().equals(Constant.salesclerkInfoVO.getId())) {

                        LogUtil.Log("修改头像获取头像" + participantsBean.getSgpChannelUserInfo().getAvatarUrl());
                        if (StringUtils.isNotBlank(Constant.VISITORCARD_AVATER)) {
                            LogUtil.Log("修改头像获取头像=====" + Constant.VISITORCARD_AVATER);
                            Glide.with(mContext)
                                    .load(Constant.VISITORCARD_AVATER)
                                    .dontAnimate()
                                    .bitmapTransform(new GlideCircleTransform(ChatWindowActivity.this.getApplicationContext()))
                                    .placeholder(R.drawable.loginhead)
                                    .error(R.drawable.loginhead)
                                    .into(mMineHeadImage);
                        } else {
                            Glide.with(mContext)
                                    .load(R.drawable.loginhead)
                                    .dontAnimate()
                                    .bitmapTransform(new GlideCircleTransform(ChatWindowActivity.this.getApplicationContext()))
                                    .into(mMineHeadImage);
                        }

                    }

                    // The header title is also refreshed from the other participant when a clerk
                    // row is bound.
                    if (!participantsBean.getId().equals(Constant.salesclerkInfoVO.getId())) {
                        title.setText(participantsBean.getSgpChannelUserInfo().getNickName());
                    }
                    VisitorVO.ListBean visitorVO = new VisitorVO.ListBean();
                    visitorVO.setAvatarUrl(participantsBean.getSgpChannelUserInfo().getAvatarUrl());
                    visitorVO.setNickName(participantsBean.getSgpChannelUserInfo().getNickName());
                    visitorVO.setCreateBy(participantsBean.getSgpChannelUserInfo().getCreateBy());
                }
                // The sent side repeats the receive side's type handling, using the send-side
                // views.
                if (chatInfoVO.getType().equals("text")) {
                    img_send.setVisibility(View.GONE);
                    schemelayout_send.setVisibility(View.GONE);
                    tv_send.setVisibility(View.VISIBLE);
                    disPlayRightTextView(tv_send, chatInfoVO);


                } else if (chatInfoVO.getType().equals("image")) {
                    schemelayout_send.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                    img_send.setVisibility(View.VISIBLE);
                    if (chatInfoVO.getContent() != null) {
                        Glide.with(mContext).
                                load(chatInfoVO.getContent())
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.placeholder_product_later)
                                .into(img_send);
                    } else {
                        Glide.with(mContext)
                                .load(R.drawable.placeholder_product_later)
                                .dontAnimate()
                                .into(img_send);
                    }
                    img_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ChatWindowActivity.this, ImagePagerActivity.class);

                            ArrayList<String> imgUrl = new ArrayList<>();
                            imgUrl.add(chatInfoVO.getContent());
                            intent.putExtra("image_urls", imgUrl);
                            intent.putExtra("image_index", 0);
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(img_send, img_send.getWidth() / 2, img_send.getHeight() / 2, 0, 0);
                            startActivity(intent, options.toBundle());

                        }
                    });
                } else if (chatInfoVO.getType().equals("miniprogrampage")) {
                    tv_send.setVisibility(View.GONE);
                    img_send.setVisibility(View.GONE);
                    schemelayout_send.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = JSON.parseObject(chatInfoVO.getContent());
                    String thumb_url = jsonObject.getString("thumb_url");
                    String title = jsonObject.getString("title");
                    String eventId = jsonObject.getString("eventId");
                    String event = jsonObject.getString("event");
                    LogUtil.Log("小卡片" + thumb_url);

                    title_send.setText(title);
                    if (thumb_url != null) {
                        Glide.with(mContext).
                                load(thumb_url)
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.placeholder_product_later)
                                .into(schemeImage_send);
                    } else {
                        Glide.with(mContext)
                                .load(R.drawable.placeholder_product_later)
                                .dontAnimate()
                                .into(schemeImage_send);
                    }

                    // Constant-first equals makes a missing event value simply match nothing.
                    if ("storeWorks".equals(event)) {
                        type_send.setText("[店铺方案]");
                    } else if ("works".equals(event)) {
                        type_send.setText("[个人方案]");
                    } else if ("storeProduct".equals(event)) {
                        type_send.setText("[店铺商品]");
                    }


                    schemelayout_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ("storeWorks".equals(event)) {
                                SchemeStoreVO schemeStoreVO = new SchemeStoreVO();
                                schemeStoreVO.setId(eventId);
                                Bundle bundle5 = new Bundle();
                                bundle5.putSerializable("schemeStoreVO", schemeStoreVO);
                                gotoActivity(SchemeStoreDetailActivity.class, bundle5);
                            } else if ("works".equals(event)) {
                                SchemeStoreVO schemeStoreVO = new SchemeStoreVO();
                                schemeStoreVO.setId(eventId);
                                Bundle bundle5 = new Bundle();
                                bundle5.putSerializable("schemeStoreVO", schemeStoreVO);
                                gotoActivity(SchemeMineDetailActivity.class, bundle5);
                            } else if ("storeProduct".equals(event)) {
                                ProductNewVO productNewVO = new ProductNewVO();
                                productNewVO.setId(eventId);
                                Bundle bundle5 = new Bundle();
                                bundle5.putSerializable("productNewVO", productNewVO);
                                gotoActivity(ProductStoreDetailActivity.class, bundle5);
                            }
                        }
                    });

                }

            }
        }
    }

    /**
     * Registers the "refresh" receiver on each resume, paired with unregistering in onPause, and
     * subscribes to RxBus only once for the camera and album requests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh");
        registerReceiver(broadcastReceiver, intentFilter);
        // The null check keeps one subscription across pause and resume, so one "showCameraAction"
        // or "showAlbumAction" event opens one picker, not one per resume.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().
                    toObservable(String.class)
                    .subscribeOn(Schedulers.io())               //在IO线程订阅事件
                    .observeOn(AndroidSchedulers.mainThread())  //回到主线程处理事件
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            if ("showCameraAction".equals(s)) {
                                showCameraAction();
                            } else if ("showAlbumAction".equals(s)) {
                                showAlbumAction();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Stops listening for "refresh" while in the background and collapses the keyboard panels.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        // reset returns the input bar to its closed state, so a panel left open is not shown on
        // return.
        ekBar.reset();
    }

    /**
     * Assumes onResume has run at least once, since rxSubscription is created only there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * First load of the session; the unread badge and both timestamps are set when this response
     * arrives.
     */
    @Override
    public void initData() {

        page = 1;
        getPage(page);

    }

    /**
     * Any "refresh" broadcast received while the screen is resumed pulls in messages newer than
     * Btimestamp.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.Log("写入接收广播后的操作聊天");
            //这边可以更新UI
            getStoreSalesclerkChatQueryList();
        }
    };

    /**
     * Fetches messages created after Btimestamp, appends those whose ids are not already listed,
     * and keeps the view at the bottom when the user is near the newest page.
     */
    public void getStoreSalesclerkChatQueryList() {

        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        if (listBean != null) {
            params.put("chatSessionId", listBean.getId());
        }
        // Before the first page response, Btimestamp is still null and is sent as such.
        params.put("chatConentCreateTimeGt", Btimestamp);

        RetrofitUtil.getInstance().getStoreSalesclerkChatQueryList(params, new BaseSubscriber<BaseResponse<List<ChatInfoVO.ListBean>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.Log("获取聊天内容" + e);
            }

            @Override
            public void onNext(BaseResponse<List<ChatInfoVO.ListBean>> response) {
                String timestamp = response.getTimestamp();
                // The cursor moves to the server time of this call even when no messages come
                // back, so the next fetch starts here.
                Btimestamp = timestamp;
                if (response.getData() != null) {
                    // Drops incoming items whose id is already in the adapter. Example: adapter
                    // ids [a, b, c] and data [c, d]: d finds no match, c matches the last adapter
                    // item and is removed, so only d is appended.
                    List<ChatInfoVO.ListBean> data = response.getData();

                    // 去掉列表中已有的消息
                    for (int z = data.size() - 1; z >= 0; z--)
                        for (int h = chatInfoAdapter.getData().size() - 1; h >= 0; h--) {
                            if (chatInfoAdapter.getData().get(h).getId().equals(data.get(z).getId())) {
                                if (data.size() > z) {
                                    data.remove(data.get(z));
                                }
                                break;
                            }
                        }
                    // New messages go to the end, where the newest messages are kept.
                    chatInfoAdapter.addData(data);
                    // This holds the first visible position, despite its name, and is used to
                    // decide whether to follow new messages.
                    int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    LogUtil.Log("最后一条消息" + lastVisibleItemPosition);
                    //如果在第一页
                    if (page == 1) {
                        // With only the newest page loaded, the list always jumps to the latest
                        // message.
                        mRecyclerView.scrollToPosition(chatInfoAdapter.getData().size() - 1);
                    }
                    // Also follows when the top visible row is within the first 16 positions (−1
                    // for an empty list counts too). Example: after paging back, a top row of 40
                    // keeps the view where the user is reading.
                    if (lastVisibleItemPosition <= 15) {
                        mRecyclerView.scrollToPosition(chatInfoAdapter.getData().size() - 1);
                    }

                }

                LogUtil.Log("获取聊天内容" + timestamp + String.valueOf(response.getData()));
            }
        });

    }

    /**
     * Back closes the screen with the same slide-out animation as the header's back arrow.
     */
    @Override
    public void onBackPressed() {
        ChatWindowActivity.this.finish();
        ChatWindowActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
