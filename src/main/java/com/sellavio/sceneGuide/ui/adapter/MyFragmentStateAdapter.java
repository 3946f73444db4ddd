/*
 * Works like the list-swapping pager above, but is built on the state-saving base adapter.
 * updateData copies the new list, and setFragments removes all current fragments in one
 * transaction, executes it at once, then takes the copy and notifies. The empty destroyItem keeps
 * pages that are out of view alive, and POSITION_NONE rebuilds every page after a swap.
 */
package com.sellavio.sceneGuide.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentStateAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list;
    private FragmentManager mFragmentManager;

    public MyFragmentStateAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
        mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }

    public void updateData(List<Fragment> newdata) {
        // 参数不应该是引用参数，会被更改的。
        ArrayList<Fragment> arg = new ArrayList<>();
        for (int i = 0, size = newdata.size(); i < size; i++) {
            arg.add(newdata.get(i));
        }
        setFragments(arg);
    }

    /**
     * 更新数据集
     */
    private void setFragments(ArrayList<Fragment> fragments) {
        // This is null only when the constructor got null, and then there is nothing to remove.
        if (list != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (Fragment f : list) {
                LogUtil.Log("刷新viewpager==========");
                ft.remove(f);
            }
            ft.commit();

            mFragmentManager.executePendingTransactions();
        }

        list = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
