/*
 * Display modes of the list adapter, each fixing its row count and layout.
 */
package com.elvivik.socsav.adapter.my_list;

public enum MyListState {
  LOADING,
  EMPTY,
  ERROR,
  POPULATED,
  POPULATED_WITH_EXPIRED
}
