/*
 * Robolectric tests that start the lesson and practice content activities with an asset path in
 * the intent. They compare the HTML given to the WebView's loadDataWithBaseURL with the same file
 * read from src/main/assets. They also check that lessons enable JavaScript, that resuming reloads
 * the page, and that a missing extra or a missing asset yields an empty page.
 */
package com.cydarel.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    /**
     * The extra is added only for a non-null path, so a null argument tests an intent with no
     * extra at all; setup() takes the activity through create, start and resume.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, String file) {
        Intent intent = new Intent();
        if (file != null) {
            intent.putExtra(GrammarContentActivity.ASSERT_KEY_FILE, file);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.content_webview_id);
    }

    private static String asset(String file) throws Exception {
        // The path is relative to the working directory, so the tests must run from the module
        // directory.
        return new String(Files.readAllBytes(Paths.get("src/main/assets", file)), "utf-8");
    }

    @Test
    public void lessonShowsItsHtmlWithJavaScriptAgainOnEveryResume() throws Exception {
        ActivityController<GrammarContentActivity> controller =
                open(GrammarContentActivity.class, "grammar/Articles.html");
        WebView webView = webView(controller.get());
        assertEquals(asset("grammar/Articles.html"), shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Blanking the page first means the next assertion passes only if resume loads the file
        // again, not because of the load done at creation.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        controller.pause().resume();
        assertEquals(asset("grammar/Articles.html"), shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void practiceShowsItsHtml() throws Exception {
        Activity activity = open(GrammarPracticeContentActivity.class, "grammarpractice/Articles Quiz.html").get();
        assertEquals(asset("grammarpractice/Articles Quiz.html"), shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void noExtraOrMissingFileShowsBlankPage() {
        Activity lesson = open(GrammarContentActivity.class, null).get();
        assertEquals("", shadowOf(webView(lesson)).getLastLoadDataWithBaseURL().data);
        // An extra that names an asset which does not exist must give the same empty data as no
        // extra.
        Activity practice = open(GrammarPracticeContentActivity.class, "grammarpractice/none.html").get();
        assertEquals("", shadowOf(webView(practice)).getLastLoadDataWithBaseURL().data);
    }
}
