package com.elvivik.socsav.search.ui;

import com.elvivik.socsav.search.SearchSuggestion;

/**
 * Callback for a tapped suggestion together with its adapter position.
 */
abstract interface SuggestionClickListener
{
  public abstract void onSuggestionClicked(SearchSuggestion suggestion, int position);
}
