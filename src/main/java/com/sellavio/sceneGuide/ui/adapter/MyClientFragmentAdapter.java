/*
 * Pages a caller-owned list of fragments in a view pager and lets pages be added or removed at
 * runtime. Because getItemPosition reports every page as gone, each change rebuilds all pages from
 * the list.
 */
package com.sellavio.sceneGuide.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyClientFragmentAdapter extends FragmentStatePagerAdapter {

    //存放各个页面的fragment
    private List<Fragment> mNewsFragmentList;
    private FragmentManager fm;

    /**
     * The list is kept by reference, so addFragment and remove edit the caller's own list.
     */
    public MyClientFragmentAdapter(FragmentManager fm,List<Fragment> mNewsFragmentList) {
        super(fm);
        this.fm = fm;
        this.mNewsFragmentList = mNewsFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mNewsFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mNewsFragmentList.size();
    }

    // 添加fragment到viewpager中使用
    public void addFragment(Fragment fragment){
        mNewsFragmentList.add(fragment);
        notifyDataSetChanged();
    }

    public void remove(Fragment fragment) {
        // The fragment must be in the list: otherwise indexOf gives -1, and removing index -1
        // throws.
        int childnumber = mNewsFragmentList.indexOf(fragment);
        mNewsFragmentList.remove(childnumber);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
