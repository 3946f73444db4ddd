/*
 * Pages a list of fragments and can swap the whole list. updateData copies the new list, and
 * setFragments removes every old fragment from the manager, runs that removal at once, then
 * installs the copy and notifies. Pages that scroll away are kept, and POSITION_NONE makes the
 * pager rebuild every page after a swap.
 */
package com.sellavio.sceneGuide.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> list;
	private FragmentManager mFragmentManager;
    public MyFragmentAdapter(FragmentManager fm, List<Fragment> list) {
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

	/**
	 * Skipping the base call keeps off-screen fragments attached, so they leave the manager only
	 * when setFragments removes them.
	 */
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }

    public void updateData(List<Fragment> newdata){
		// 参数不应该是引用参数，会被更改的。
        ArrayList<Fragment> arg = new ArrayList<>();
        for(int i = 0, size = newdata.size(); i < size; i++){
            arg.add(newdata.get(i));
        }
		setFragments(arg);
	}
	
	/**
	 * 更新数据集
	 */
	private void setFragments(ArrayList<Fragment> fragments){
		if(list != null) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			for (Fragment f : list) {
				LogUtil.Log("刷新viewpager==========");
				ft.remove(f);
			}
			ft.commit();

			// Runs the removals now, so the rebuild after notifyDataSetChanged does not find the
			// old fragments still in the manager.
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
