/*
 * Stored search history entry holding a term, a creation time and a nullable _id.
 */
package com.elvivik.socsav.search;

import java.util.Date;

public class SearchHistoryRecord {
  String searchTerm;
  Date timestamp;
  Long _id;

  public SearchHistoryRecord(String term) {
    this.searchTerm = term;
    // Each record is stamped with its creation time, which the store sorts on.
    this.timestamp = new Date();
  }

  public SearchHistoryRecord() {

  }

  @SuppressWarnings("WeakerAccess")
  public String getTerm() {
    return this.searchTerm;
  }
}
