/*
 * Holds a title and path; GrammarItemAdapter displays only the title.
 */
package com.cydarel.englishgrammar.adapter;

public class GrammarItem {
    public String title;
    public String path;

    public GrammarItem(String title, String path) {
        this.title = title;
        this.path = path;
    }
}
