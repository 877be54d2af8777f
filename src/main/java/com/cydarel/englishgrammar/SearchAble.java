/*
 * Implemented by fragments whose item lists can be rebuilt from a search query.
 */
package com.cydarel.englishgrammar;

public interface SearchAble {
    public void loadData(final String query);
}
