/*
 * Lets the user browse four shop-style preview images in a pager and save the chosen one as the
 * store's style. initData asks the server for the store's current style and fills the pager with
 * the preview drawables. The arrow buttons, swipes and the save button all read or write the
 * shared postion field, a 0-based page index, while style holds the 1-based style number that came
 * from the server. The selectStyle label is shown only while the visible page matches that saved
 * style. Saving sends postion+1 and closes the screen on success.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.shopDecorationFragment.ShopStyleFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.HackyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置店铺风格界面
 */
public class ShopStyleActivity extends BaseActivity {
    @BindView(R.id.leftBottom)
    ImageView leftBottom;
    @BindView(R.id.rightBottom)
    ImageView rightBottom;
    @BindView(R.id.pager)
    HackyViewPager mPager;
    @BindView(R.id.selectStyle)
    TextView selectStyle;
    @BindView(R.id.saveButton)
    SuperTextView saveButton;
    /**
     * Drawable resource ids in page order; the adapter receives this same list object, so page i
     * shows imageViews.get(i).
     */
    private ArrayList<Integer> imageViews = new ArrayList<>();

    private TextView title;
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    /**
     * 目前店铺的风格
     */
    private int style=0;
    //默认从第0个开始
    private int postion=0;
    @Override
    public int initLayout() {
        return R.layout.activity_stop_style;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
@Override
    public void initView() {
    // The title view is looked up inside topLayout, so topLayout must already be bound when
    // initView runs.
    title = (TextView) topLayout.findViewById(R.id.title);
    title.setText("设置店铺风格");
    title.setVisibility(View.VISIBLE);
    }
@Override
    public void initViewEvent() {
    // Steps forward one page and clamps at the last index; with four images on index 3, postion
    // becomes 4, fails 4<3, and is reset to 3.
    leftBottom.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            postion+=1;
        if (postion<imageViews.size()-1){
            mPager.setCurrentItem(postion);
        }else {
            mPager.setCurrentItem(imageViews.size()-1);
            postion=imageViews.size()-1;
        }
        // Pages are 0-based and styles are 1-based, so page index 2 matches style 3.
        if (postion+1==style){
            selectStyle.setVisibility(View.VISIBLE);
        }else {
            selectStyle.setVisibility(View.INVISIBLE);
        }

        }
    });
    // Steps back one page and clamps at index 0; from index 0, postion becomes -1, fails -1>0, and
    // is reset to 0.
    rightBottom.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            postion-=1;
            if (postion>0){
                mPager.setCurrentItem(postion);
            }else {
                mPager.setCurrentItem(0);
                postion=0;
            }
            if (postion+1==style){
                selectStyle.setVisibility(View.VISIBLE);
            }else {
                selectStyle.setVisibility(View.INVISIBLE);
            }


        }
    });
    // Keeps postion in step with swipes, so the arrows and the save button start from the page
    // actually shown.
    mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mPager.setCurrentItem(position);
            postion=position;
            if (postion+1==style){
                selectStyle.setVisibility(View.VISIBLE);
            }else {
                selectStyle.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    });
    saveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Sends the store id from Constant and the 1-based style of the visible page as a
          // string; page index 1 sends "2".
          Map<String,Object> request=new HashMap<>();
          request.put("storeId", Constant.storeID);
          request.put("style",String.valueOf(postion+1));
            RetrofitUtil.getInstance().storeUpdateStyle(request,new BaseSubscriber<BaseResponse<Object>>(){

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                // Errors are only passed to BaseSubscriber, and the screen stays open.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                // Only a response that reaches onNext shows the toast for 1000 and closes the
                // screen.
                @Override
                public void onNext(BaseResponse<Object> objectBaseResponse) {
                    ToastUtil.showToast(ShopStyleActivity.this,"保存成功",1000);
                    finishActivity();

                }
            });

        }
    });

    }
    @Override
    public void initData() {
        // Asks the server for the store record, whose style picks the page the pager opens on.
        Map<String,Object> ma=new HashMap<>();
        ma.put("storeId",Constant.storeID);
        RetrofitUtil.getInstance().storeUpdateCommad(ma,new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // The JSONObject payload is turned back into text and parsed with Gson into a
                // QueryStoresVO.ListBean.
                QueryStoresVO.ListBean data=new Gson().fromJson(response.getData().toString(),QueryStoresVO.ListBean.class);
               style=data.getStyle();
               // Style 1 to 4 maps to page 0 to 3; passing false jumps to the page without
               // animation.
               postion=data.getStyle()-1;
               mPager.setCurrentItem(postion,false);
            }
        });
        // Four previews, so the valid page indices are 0 to 3 and the valid styles are 1 to 4.
        imageViews.add(R.drawable.shop_style_1);
        imageViews.add(R.drawable.shop_style_2);
        imageViews.add(R.drawable.shop_style_3);
        imageViews.add(R.drawable.shop_style_4);
        ImagePagerAdapter imagePagerAdapter=new ImagePagerAdapter(getSupportFragmentManager(),imageViews);
        mPager.setAdapter(imagePagerAdapter);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
    /**
     * 展示图片的Adapter
     */
    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Drawable resource ids, one per page.
         */
        public ArrayList<Integer> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<Integer> fileList) {
            super(fm); this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list gives a pager with no pages.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a ShopStyleFragment built from the drawable id at that index;
            // FragmentStatePagerAdapter can drop pages that scroll away and call this again to
            // rebuild them.
            return ShopStyleFragment.newInstance(fileList.get(position));
        }
    }
}
