/*
 * Forwards clicks on the voice icon to SearchBox.onVoiceSearchButtonClicked, through ButterKnife's
 * debouncing listener, which drops clicks that follow each other too quickly.
 */
package com.elvivik.socsav.search.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class VoiceButtonClickListener extends DebouncingOnClickListener {
  final SearchBox_Unbinder binding;

  final SearchBox box;

  VoiceButtonClickListener(SearchBox_Unbinder binding, SearchBox box) {
    this.binding = binding;
    this.box = box;
  }

  @Override
  public final void doClick(View view) {
    box.onVoiceSearchButtonClicked();
  }
}
