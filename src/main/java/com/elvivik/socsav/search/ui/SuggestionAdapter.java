/*
 * RecyclerView adapter that shows search suggestions, each as a row with its term and an icon
 * chosen by its kind. setSuggestions replaces the whole list and triggers a full rebind; until it
 * is first called the list is empty and no rows show. A click listener is attached once per
 * created holder, and it reads the holder's current suggestion when the click happens.
 */
package com.elvivik.socsav.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.search.SearchSuggestion;
import com.elvivik.socsav.search.SuggestionType;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionAdapter
  extends RecyclerView.Adapter
{
  private SuggestionClickListener clickListener;
  /**
   * Starts as an empty list, so getItemCount returns 0 before any suggestions arrive.
   */
  private List<SearchSuggestion> suggestions = new ArrayList<>(0);
  
  public SuggestionAdapter(SuggestionClickListener clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public final int getItemCount()
  {
    return this.suggestions.size();
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    SuggestionViewHolder holder = (SuggestionViewHolder)viewHolder;
    SearchSuggestion suggestion = this.suggestions.get(position);
    // The holder keeps its bound suggestion so the click wrapper can report it later.
    holder.suggestion = suggestion;
    holder.suggestionText.setText(suggestion.term);
    int kind = suggestion.kind;
    // Only the history icon is tinted with the holder's suggestion color; kinds other than SEARCH
    // and HISTORY leave the icon untouched.
    if (kind == SuggestionType.SEARCH)
    {
      holder.typeIcon.setImageResource(R.drawable.ic_action_search);
    }
    else if (kind == SuggestionType.HISTORY)
    {
      holder.typeIcon.setImageResource(R.drawable.ic_search_history);
      holder.typeIcon.setColorFilter(holder.suggestionColor);
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion, parent, false);
    SuggestionViewHolder holder = new SuggestionViewHolder(view);
    SuggestionClickListener listener = this.clickListener;
    // One wrapper per holder is enough, because it reads the holder's suggestion and position only
    // at click time.
    holder.container.setOnClickListener(SuggestionClickWrapper.create(holder, listener));
    return holder;
  }
  
  public final void setSuggestions(List<SearchSuggestion> suggestions)
  {
    // The given list is stored by reference, not copied.
    this.suggestions = suggestions;
    notifyDataSetChanged();
  }
}
