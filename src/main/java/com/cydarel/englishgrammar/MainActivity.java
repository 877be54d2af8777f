/*
 * Hosts a two-page ViewPager whose adapter builds the lesson list fragment for position 0 and the
 * practice list fragment for every other position, titling each page from string resources. The
 * action-bar search box reports each text change back to this activity. The activity then calls
 * loadData with the new text on every attached fragment that implements SearchAble.
 */
package com.cydarel.englishgrammar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;

/**
 * Shows the lessons and the practice lists as two pages, with a search box in the action bar.
 */
public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the fragment for a position is not
                // already held by the fragment manager.
                return position == 0 ? new GrammarFragment() : new GrammarPracticeFragment();
            }

            @Override
            public int getCount() {
                // Must agree with the two-way choice in getItem and getPageTitle, which treat any
                // position but 0 as the practice page.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.title_grammar : R.string.title_practice);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The cast fails with ClassCastException unless the menu resource gives the search item a
        // support-library SearchView as its action view.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default action; filtering already
        // happened in onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Both pages follow the box, whichever one is shown.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Fragments the adapter has not created yet are absent from this list.
            if (fragment instanceof SearchAble) {
                ((SearchAble) fragment).loadData(newText);
            }
        }
        // True tells the SearchView that the change was handled.
        return true;
    }
}
