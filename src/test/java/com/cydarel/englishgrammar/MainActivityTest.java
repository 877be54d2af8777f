/*
 * Robolectric tests drive MainActivity through its pager titles, list rows, search box, banner and
 * interstitial ads. start() takes the two pages from the fragment manager in pager order. The list
 * helper finds a page's row list, and tap clicks a row and returns the intent that click started,
 * or null if none was started. Row titles are read through StartApp.titles, so the expected lists
 * depend on the asset files present.
 */
package com.cydarel.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private GrammarFragment lessons;
    private GrammarPracticeFragment practice;

    @Before
    public void start() {
        // setupActivity runs through resume, so the pager has already created both fragments; the
        // casts below rely on the fragment manager listing them as page 0 then page 1.
        activity = Robolectric.setupActivity(MainActivity.class);
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        lessons = (GrammarFragment) pages.get(0);
        practice = (GrammarPracticeFragment) pages.get(1);
    }

    private static ListView list(Fragment page) {
        return page.getView().findViewById(R.id.itemList);
    }

    private static Intent tap(Fragment page, int row) {
        ListView list = list(page);
        // Builds a fresh row view and passes the row as both position and id, so the list's click
        // listener reacts as it would to a real tap.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // getNextStartedActivity consumes the intent and gives null when nothing was started, so
        // each tap sees only the activity that it started itself.
        return shadowOf(page.getActivity()).getNextStartedActivity();
    }

    @Test
    public void startShowsLessonsInTheirFontAndPracticeOneSwipeAway() {
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("Grammar", pager.getAdapter().getPageTitle(0));
        assertEquals(Arrays.asList("Articles", "Past Continuous", "Present Simple"), StartApp.titles(lessons));
        assertEquals("Practice", pager.getAdapter().getPageTitle(1));
        assertEquals(Arrays.asList("Articles Quiz", "Present Simple Practice"), StartApp.titles(practice));
        TextView row = (TextView) list(lessons).getAdapter().getView(0, null, list(lessons));
        ShadowLegacyTypeface font = Shadow.extract(row.getTypeface());
        assertEquals("font/futura.ttf", font.getFontDescription().getFamilyName());
    }

    @Test
    public void tapOpensTheLessonOrThePractice() {
        Intent lesson = tap(lessons, 2);
        assertEquals(GrammarContentActivity.class.getName(), lesson.getComponent().getClassName());
        // Row 2 is "Present Simple", and the extra joins the lesson folder with the full file
        // name, giving "grammar/Present Simple.html".
        assertEquals("grammar/Present Simple.html", lesson.getStringExtra(GrammarContentActivity.ASSERT_KEY_FILE));
        Intent quiz = tap(practice, 0);
        assertEquals(GrammarPracticeContentActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("grammarpractice/Articles Quiz.html",
                quiz.getStringExtra(GrammarPracticeContentActivity.ASSERT_KEY_FILE));
    }

    @Test
    public void searchKeepsMatchingTitlesInBothListsAndClearingRestoresAll() {
        SearchView searchView = activity.findViewById(R.id.action_search);
        // The upper-case query still matches "Present Simple", so matching ignores case; submit is
        // false, so only onQueryTextChange runs.
        searchView.setQuery("PRESENT", false);
        assertEquals(Arrays.asList("Present Simple"), StartApp.titles(lessons));
        assertEquals(Arrays.asList("Present Simple Practice"), StartApp.titles(practice));
        // An empty query brings back the full lists of three lessons and two practices.
        searchView.setQuery("", false);
        assertEquals(3, StartApp.titles(lessons).size());
        assertEquals(2, StartApp.titles(practice).size());
    }

    @Test
    public void loadedBannerGivesItsListBottomPadding() {
        View banner = lessons.getView().findViewById(R.id.adView);
        assertTrue(banner.getHeight() > 0);
        // The list's bottom padding must equal the banner's measured height.
        assertEquals(banner.getHeight(), list(lessons).getPaddingBottom());
    }

    @Test
    public void secondTapShowsTheInterstitialAndOpensTheLessonAfterItCloses() {
        assertNotNull(tap(lessons, 0));
        // The second tap starts nothing because the interstitial is shown instead, and once shown
        // it no longer counts as loaded.
        assertNull(tap(lessons, 1));
        assertFalse(lessons.interstitial.isLoaded());

        // Idling the main looper lets the ad close, which starts the lesson for row 1 ("Past
        // Continuous") and loads a new interstitial.
        shadowOf(Looper.getMainLooper()).idle();
        Intent lesson = shadowOf(activity).getNextStartedActivity();
        assertEquals("grammar/Past Continuous.html", lesson.getStringExtra(GrammarContentActivity.ASSERT_KEY_FILE));
        assertTrue(lessons.interstitial.isLoaded());
    }

    @Test
    public void interstitialNotLoadedAtTheSecondTapIsShownAtTheNextTapOnceLoaded() {
        // Fresh, unloaded ads make the second tap on each page open its content directly; each
        // page keeps its own tap sequence.
        lessons.interstitial = new InterstitialAd(activity);
        practice.interstitial = new InterstitialAd(activity);
        assertNotNull(tap(lessons, 0));
        assertNotNull(tap(lessons, 1));
        assertNotNull(tap(practice, 0));
        assertNotNull(tap(practice, 1));
        lessons.interstitial.loadAd(lessons.adRequest);
        practice.interstitial.loadAd(practice.adRequest);
        // After loadAd, the next tap on each page shows the ad rather than starting an activity.
        assertNull(tap(lessons, 2));
        assertNull(tap(practice, 0));
    }
}
