/*
 * Passes IME editor actions from the search input to SearchBox.onEditorAction and returns its
 * result, which tells the TextView whether the action was consumed.
 */
package com.elvivik.socsav.search.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchBoxEditorActionListener implements TextView.OnEditorActionListener {
  final SearchBox_Unbinder binding;

  final SearchBox box;

  SearchBoxEditorActionListener(SearchBox_Unbinder binding, SearchBox box) {
    this.binding = binding;
    this.box = box;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return box.onEditorAction(view, actionId, event);
  }
}
