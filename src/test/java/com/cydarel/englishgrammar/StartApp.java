package com.cydarel.englishgrammar;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: launches MainActivity in its host, Robolectric, and prints each page's
 * title and the titles its list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.pager);
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        for (int i = 0; i < pages.size(); i++) {
            System.out.println(pager.getAdapter().getPageTitle(i));
            for (String title : titles(pages.get(i))) {
                System.out.println("    " + title);
            }
        }
    }

    /** The titles that a page's list shows, row by row. */
    static List<String> titles(Fragment page) {
        ListView list = page.getView().findViewById(R.id.itemList);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return titles;
    }
}
