/*
 * Shows a QR code screen. initView reads a title and a number from the launching intent and shows
 * the store name and store image, and initData fetches a QR image URL from the server when that
 * number is 2. Tapping the QR image opens it in ImagePagerActivity. The fields qr and imgURL carry
 * state between these steps, so initView must run before initData for the request to be made. The
 * tap passes whatever imgURL holds at that moment.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.GlideRoundTransform;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class QRcodeActivity extends BaseActivity {
    @BindView(R.id.headImage)
    ImageView headImage;
    /**
     * URL taken from the data field of the QR response; it stays null until that response arrives.
     */
    private String imgURL;
    @BindView(R.id.name)
    TextView name;
    /**
     * Read from the intent's qr extra; Bundle.getInt returns 0 when the key is absent, and the
     * request in initData is then skipped.
     */
    private int qr;
    @BindView(R.id.qrCode)
    ImageView qrCode;
    private TextView title;
    private String titleName;
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, titleName, qr and the title view are left unset, so no title is shown in
        // the top bar.
        if (bundle != null) {
            this.titleName = bundle.getString("title");
            this.qr = bundle.getInt("qr");
            this.title = (TextView) this.topLayout.findViewById(R.id.title);
            this.title.setText(this.titleName);
            this.title.setVisibility(View.VISIBLE);
        }
        // Constant.storeInformation is shared static state set outside this class; when it is null
        // the name is left unset and only the default head drawable is loaded.
        if (Constant.storeInformation != null) {
            this.name.setText(Constant.storeInformation.getName());
            if (Constant.storeInformation.getMjFile() != null) {
                // The 500x500 URL is loaded through GlideRoundTransform, showing the default head
                // drawable while loading and on failure.
                Glide.with(this).load(Constant.storeInformation.getMjFile().getExt_500_500_url()).dontAnimate().transform(new BitmapTransformation[]{new GlideRoundTransform(this, 3)}).placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into(this.headImage);
                // Returning here skips the fallback load below, which only runs when there is no
                // store information.
                return;
            } else {
                Glide.with(this).load(Integer.valueOf(R.drawable.loginhead)).dontAnimate().transform(new BitmapTransformation[]{new GlideRoundTransform(this, 3)}).into(this.headImage);
                return;
            }
        }
        Glide.with(this).load(Integer.valueOf(R.drawable.loginhead)).dontAnimate().transform(new BitmapTransformation[]{new GlideRoundTransform(this, 3)}).into(this.headImage);
    }

    @Override
    public void initViewEvent() {
        this.qrCode.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent intent = new Intent(QRcodeActivity.this, ImagePagerActivity.class);
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(QRcodeActivity.this.imgURL);
                intent.putExtra("image_urls", arrayList);
                intent.putExtra("image_index", 0);
                // The scale-up transition starts from the centre of the QR view with a start size
                // of 0 by 0; for example, a 300x300 view grows from point (150,150).
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(QRcodeActivity.this.qrCode, QRcodeActivity.this.qrCode.getWidth() / 2, QRcodeActivity.this.qrCode.getHeight() / 2, 0, 0);
                QRcodeActivity.this.startActivity(intent, activityOptionsCompat.toBundle());
            }
        });
    }

    @Override
    public void initData() {
        // Only this value leads to a request; any other leaves qrCode without a loaded image.
        if (this.qr == 2) {
            Map<String, Object> map = new HashMap<>();
            if (Constant.storeInformation != null) {
                // With no store information the request is sent with an empty map.
                map.put("storeId", Constant.storeInformation.getId());
            }
            RetrofitUtil.getInstance().getwxacodeStoreSalesclerk(map, new DisposableObserver<Response<ResponseBody>>() {
                @Override // io.reactivex.Observer
                public void onNext(Response<ResponseBody> stringResponse) {
                    if (stringResponse.body() != null) {
                        try {
                            // The body is read once as a string and parsed with fastjson; an
                            // IOException from reading it is only printed.
                            JSONObject jsonObject = (JSONObject) JSONObject.parse(stringResponse.body().string());
                            QRcodeActivity.this.imgURL = jsonObject.getString("data");
                            LogUtil.Log("二维码" + QRcodeActivity.this.imgURL);
                            // The image is loaded into qrCode from the callback, with a
                            // placeholder while loading and a no-data drawable on failure.
                            Glide.with(QRcodeActivity.this).load(QRcodeActivity.this.imgURL).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(QRcodeActivity.this.qrCode);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override // io.reactivex.Observer
                public void onError(Throwable e) {
                }

                @Override // io.reactivex.Observer
                public void onComplete() {
                }
            });
        }
    }
}
