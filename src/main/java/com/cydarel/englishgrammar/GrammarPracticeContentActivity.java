/*
 * Shows one practice page in a WebView, chosen by the ASSERT_KEY_FILE extra of the launching
 * intent. onCreate reads that file with Utils.readAllRawFile, decodes it as UTF-8 into
 * mContentData and enables JavaScript before any load. onResume pushes the buffered text into the
 * WebView on every resume.
 */
package com.cydarel.englishgrammar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class GrammarPracticeContentActivity extends AppCompatActivity {
    public static final String ASSERT_KEY_FILE = "ASSERT_KEY_FILE";

    private static final String DATA_ENCODE = "utf-8";
    private static final String DATA_MINE_TYPE = "text/html; charset=utf-8";

    private StringBuffer mContentData;
    private WebView mContentWebview;
    private String mAssertFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        mContentData = new StringBuffer();
        // A missing extras bundle, a null name or a read error all land in the catch, leaving
        // mContentData empty and the page blank.
        try {
            mAssertFileName = getIntent().getExtras().getString(ASSERT_KEY_FILE);
            byte[] data = Utils.readAllRawFile(GrammarPracticeContentActivity.this, mAssertFileName);
            mContentData.append(new String(data, DATA_ENCODE));
        } catch (Exception e) {
            mAssertFileName = null;
        }
        mContentWebview = findViewById(R.id.content_webview_id);
        mContentWebview.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mContentWebview.loadDataWithBaseURL(null, mContentData.toString(), DATA_MINE_TYPE, DATA_ENCODE, null);
    }
}
