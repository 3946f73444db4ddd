/*
 * Base class for fragments. It tracks whether the fragment is visible to the user and calls the
 * subclass's lazyLoad each time it becomes visible. It also offers helpers to load images with
 * Glide and to open activities with a slide-from-right transition. Activities can be named by
 * Class or by class name. The string forms resolve the name with Class.forName; if the name is not
 * found, they only print the stack trace.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.contract.GankContract;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment implements GankContract.View {

    /**
     * Mirrors the latest user-visible hint and is kept in step by setUserVisibleHint.
     */
    public boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs on every change to visible, not just the first, so a subclass that should
        // load only once must guard against repeat calls itself.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 由子类实现
     */
    protected abstract void lazyLoad();

    protected void onInvisible() {
    }

    protected void setImageUrl(String imgUrl,ImageView imageView){
        // Shows placeholder_product_later while loading and product_nodata if loading fails;
        // dontAnimate skips Glide's transition when the image arrives.
        Glide.with(getContext())
                .load(imgUrl)
                .dontAnimate()
                .placeholder(R.drawable.placeholder_product_later)
                .error(R.drawable.product_nodata)
                .into(imageView);

    }

    protected void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Called right after startActivity, so the new screen slides in from the right while this
        // one slides out to the left.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    protected void gotoActivityForResult(Class<?> cls, Bundle bundle,int resquestCode) {
        Intent intent = new Intent();
        intent.setClass(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started from the fragment rather than its activity, so the result returns to this
        // fragment's onActivityResult with resquestCode.
        startActivityForResult(intent,resquestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void gotoActivity(String cls) {
        gotoActivity(cls, null);
    }

    protected void gotoActivity(String cls, Bundle bundle) {

        try {

            // Hands off to the Class form once the name resolves; an unknown name prints the stack
            // trace and opens nothing.
            gotoActivity(Class.forName(cls), bundle);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    protected void gotoActivityForResult(String cls, Bundle bundle ,int resquestCode) {
        try {
            Class result  = Class.forName(cls);
            Intent intent = new Intent();
            intent.setClass(getContext(), result);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent,resquestCode);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


}
