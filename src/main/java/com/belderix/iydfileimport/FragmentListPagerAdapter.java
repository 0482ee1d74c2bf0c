/*
 * ViewPager adapter whose pages come from a replaceable list of fragments. setFragments removes
 * every old fragment through the manager before swapping the list. Together with getItemPosition
 * returning POSITION_NONE, this makes the pager drop its old pages and ask getItem for the new
 * ones, instead of reattaching instances it had cached.
 */
package com.belderix.iydfileimport;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    public FragmentListPagerAdapter (FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    // 返回指定位置的 Fragment
    @Override
    public Fragment getItem (int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount () {
        return fragments.size();
    }

    public void setFragments (List<Fragment> fragments) {
        if (this.fragments != null) {
            // The removal is committed and run at once with executePendingTransactions, so the old
            // fragments are gone before notifyDataSetChanged makes the pager rebuild.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        // On the first call, with no list held yet, nothing is removed and the new list is simply
        // installed.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition (Object object) {//返回 POSITION_NONE（-2），数据集改变之后 ViewPager 会重新获取各标签页的数据
        return -2;
    }
}
