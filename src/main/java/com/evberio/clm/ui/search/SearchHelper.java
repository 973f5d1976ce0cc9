package com.evberio.clm.ui.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evberio.clm.R;
import com.evberio.clm.ui.search.view.SearchView;

/**
 * Builds search boxes.
 */
public final class SearchHelper {

    private SearchHelper() {
    }

    /**
     * Inflates a search box with the parent's layout params; the caller attaches it.
     */
    public static SearchView createSearchView(ViewGroup parent) {
        return (SearchView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search, parent, false);
    }
}
