/*
 * Wires a SearchBox's child views to its fields and handlers, and can later undo that wiring. The
 * constructor looks up every view by id and assigns each field. It attaches an editor-action
 * listener to the input and debounced click listeners to the scan, voice and clear icons. It keeps
 * its own references to those four views so unbind can detach their listeners after the target's
 * fields are cleared. unbind works once; a second call throws IllegalStateException.
 */
package com.elvivik.socsav.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.PreImeKeyListenerEditText;

public final class SearchBox_Unbinder<T extends SearchBox> implements Unbinder {
  protected T target;

  private View editorActionView;

  private View scanButtonView;

  private View voiceButtonView;

  private View clearButtonView;

  /**
   * The description strings name the field, and the handler where there is one, for the error
   * raised when a required id is not found.
   */
  public SearchBox_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.suggestionsView = finder.findRequiredViewAsType(source, R.id.search_suggestions, "field 'suggestionsView'", RecyclerView.class);
    target.idleText = finder.findRequiredViewAsType(source, R.id.search_text_idle, "field 'idleText'", TextView.class);
    // The input is looked up once and serves both as the searchInput field and as the
    // editor-action source, so its cast is a separate step.
    view = finder.findRequiredView(source, R.id.search_text_input, "field 'searchInput' and method 'onEditorAction'");
    target.searchInput = finder.castView(view, R.id.search_text_input, "field 'searchInput'", PreImeKeyListenerEditText.class);
    editorActionView = view;
    ((TextView) view).setOnEditorActionListener(new SearchBoxEditorActionListener(this, target));
    target.stateIcon = finder.findRequiredViewAsType(source, R.id.search_box_state_icon, "field 'stateIcon'", ImageView.class);
    target.divider = finder.findRequiredView(source, R.id.suggestions_divider, "field 'divider'");
    view = finder.findRequiredView(source, R.id.action_scan, "field 'scanIcon' and method 'onScanButtonClicked'");
    target.scanIcon = view;
    scanButtonView = view;
    view.setOnClickListener(new ScanButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.action_voice, "field 'voiceIcon' and method 'onVoiceSearchButtonClicked'");
    target.voiceIcon = view;
    voiceButtonView = view;
    view.setOnClickListener(new VoiceButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.action_clear, "field 'clearIcon' and method 'onClearClicked'");
    target.clearIcon = view;
    clearButtonView = view;
    view.setOnClickListener(new ClearButtonClickListener(this, target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.suggestionsView = null;
    target.idleText = null;
    target.searchInput = null;
    target.stateIcon = null;
    target.divider = null;
    target.scanIcon = null;
    target.voiceIcon = null;
    target.clearIcon = null;

    ((TextView) editorActionView).setOnEditorActionListener(null);
    editorActionView = null;

    // The kept view references matter here, because the target's own fields were already set to
    // null above.
    scanButtonView.setOnClickListener(null);
    scanButtonView = null;

    voiceButtonView.setOnClickListener(null);
    voiceButtonView = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;

    // Clearing target last makes any later unbind fail at the check above instead of touching
    // cleared views.
    this.target = null;
  }
}
