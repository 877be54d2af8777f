/*
 * Holds a title and path; GrammarPracticeItemAdapter displays only the title.
 */
package com.cydarel.englishgrammar.adapter;

public class GrammarPracticeItem {
    public String title;
    public String path;

    public GrammarPracticeItem(String title, String path) {
        this.title = title;
        this.path = path;
    }
}
