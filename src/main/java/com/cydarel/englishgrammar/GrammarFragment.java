/*
 * Lists the files in the "grammar" asset folder and opens the tapped one in
 * GrammarContentActivity, with ads shown around that. onCreateView inflates the layout, starts a
 * banner and an interstitial load, fills mGrammarItems through loadData, binds the list to the
 * adapter and installs the click handler. loadData rebuilds the list from the asset names,
 * optionally filtered by a search pattern, and can be called again later to refresh it. The click
 * handler reads count and interstitial, which persist across taps, to decide whether an
 * interstitial comes before the content.
 */
package com.cydarel.englishgrammar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cydarel.englishgrammar.adapter.GrammarItem;
import com.cydarel.englishgrammar.adapter.GrammarItemAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class GrammarFragment extends Fragment implements SearchAble {
    /**
     * Used both as the asset folder that loadData lists and as the path prefix passed to
     * GrammarContentActivity, e.g. "grammar/Nouns.html".
     */
    static final String name = "grammar";
    private GrammarItemAdapter mGrammarItemAdapter;
    private ArrayList<GrammarItem> mGrammarItems = new ArrayList<GrammarItem>();

    private AdView adView;
    /**
     * Taps since the last interstitial was shown; set to 0 in onCreateView and each time one is
     * shown.
     */
    public int count;
    private AdListener mAdListener;
    public InterstitialAd interstitial;
    public AdRequest adRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_grammar, container, false);
        final ListView mListViewItemList = rootView.findViewById(R.id.itemList);

        // create ad
        adView = rootView.findViewById(R.id.adView);
        // This one request is reused for the banner, the first interstitial load and each reload
        // after an interstitial closes.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(getContext());
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitial.loadAd(adRequest);

        count = 0;

        mAdListener = new AdListener(){
            @Override
            public void onAdLoaded(){
                // Gives the list bottom padding equal to the height of the loaded banner;
                // onAdClosed sets it back to zero.
                mListViewItemList.setPadding(0, 0, 0, adView.getHeight());
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed(){
                mListViewItemList.setPadding(0, 0, 0, 0);
                super.onAdClosed();
            }
        };

        adView.setAdListener(mAdListener);

        // Runs before the adapter exists, so loadData skips its notify step, and the adapter is
        // then built over the already filled list.
        loadData(null);
        mGrammarItemAdapter = new GrammarItemAdapter(getContext(), R.layout.list_view_item_row_list_grammar_contents, mGrammarItems);
        mListViewItemList.setAdapter(mGrammarItemAdapter);
        mListViewItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The interstitial is shown once the tap count has reached 2 and an ad is loaded.
                // In that case the content opens only after the ad closes, and then another ad is
                // requested.
                count ++;
                // Without a loaded interstitial, count still rises: after three taps with no ad it
                // is 3, so the next tap after an ad loads shows it at once.
                if (interstitial.isLoaded()){
                    if (count >= 2){
                        count = 0;
                        interstitial.show();
                        // The listener is set just after show(); when the ad closes it opens the
                        // item at index i from this tap, then requests the next interstitial so a
                        // later tap can find one loaded.
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                Intent intent = new Intent();
                                intent.setClass(getContext(), GrammarContentActivity.class);
                                intent.putExtra(GrammarContentActivity.ASSERT_KEY_FILE,
                                        String.format("%s/%s", GrammarFragment.name, mGrammarItems.get(i).path));
                                getActivity().startActivity(intent);
                                interstitial.loadAd(adRequest);
                            }
                        });
                    } else {
                        // With an ad loaded but count below 2, e.g. the first tap after a reset,
                        // the content opens straight away.
                        Intent intent = new Intent();
                        intent.setClass(getContext(), GrammarContentActivity.class);
                        intent.putExtra(GrammarContentActivity.ASSERT_KEY_FILE,
                                String.format("%s/%s", GrammarFragment.name, mGrammarItems.get(i).path));
                        getActivity().startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), GrammarContentActivity.class);
                    intent.putExtra(GrammarContentActivity.ASSERT_KEY_FILE,
                            String.format("%s/%s", GrammarFragment.name, mGrammarItems.get(i).path));
                    getActivity().startActivity(intent);
                }
            }
        });

        return rootView;
    }


    @Override
    public void loadData(final String pattern) {
        try {
            // Each call clears and refills this same list object rather than replacing it.
            mGrammarItems.clear();
            String[] items = this.getResources().getAssets().list(GrammarFragment.name);
            for (int i = 0; i < items.length; i++) {
                // The title is the file name up to its last dot, e.g. "Nouns.html" gives "Nouns";
                // every asset name must therefore contain a dot.
                String title = items[i].substring(0, items[i].lastIndexOf('.'));
                // A null pattern keeps every file; otherwise a case-insensitive substring test on
                // the title alone decides, so "noun" matches "Nouns.html" but "html" matches
                // nothing.
                if (pattern == null || title.toLowerCase().contains(pattern.toLowerCase())) {
                    mGrammarItems.add(new GrammarItem(title, items[i]));
                }
            }
            // Null only during the first call from onCreateView; the notify is posted to the UI
            // thread whichever thread loadData runs on.
            if (mGrammarItemAdapter != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mGrammarItemAdapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (IOException e) {
            // If listing the folder fails, the list has already been cleared and stays empty.
            e.printStackTrace();
        }


    }
}
