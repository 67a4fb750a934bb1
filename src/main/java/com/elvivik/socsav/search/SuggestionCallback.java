/*
 * Listener that receives a query string, a reason string and an int classification.
 */
package com.elvivik.socsav.search;

public interface SuggestionCallback {
  void onSuggestion(String query, String reason, int classification);
}
