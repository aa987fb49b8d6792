/*
 * Feeds the view pager its fragments and tab titles from two parallel lists that AddFragment fills
 * in order.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> listFragment = new ArrayList<>();
    private final List<String> listTitles = new ArrayList<>();

    public CustomFragmentAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        // Counted from the titles list. AddFragment grows both lists together, so this count
        // matches the fragment list and each position indexes both.
        return listTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return listTitles.get(position);
    }

    public void AddFragment(Fragment fragment, String title)
    {
        listFragment.add(fragment);
        listTitles.add(title);
    }
}
