/*
 * Rx function that ignores its input and returns the API's search-suggestions result for the fixed
 * query, reading holder.api at call time.
 */
package com.elvivik.socsav.api.cartwheel;

import rx.functions.Func1;

public final class SearchSuggestionsFunc implements Func1 {

  private final CartwheelApiHolder holder;
  private final String query;

  public SearchSuggestionsFunc(CartwheelApiHolder holder, String query) {
    this.holder = holder;
    this.query = query;
  }

  @Override
  public Object call(Object o) {
    return holder.api.getSearchSuggestions(query);
  }
}
