/*
 * Rx function, shared through getInstance, whose Boolean result suits a filter step that keeps
 * only successful product lookups.
 */
package com.elvivik.socsav.fragment.list;

import com.torreria.products.LookupResult;

import rx.functions.Func1;

/**
 * Stateless shared instance that tells whether a LookupResult was found.
 */
final class LookupResultToPointFunc implements Func1 {
  private static final LookupResultToPointFunc INSTANCE = new LookupResultToPointFunc();

  private LookupResultToPointFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object lookupResult) {
    // The enum is compared by identity, so any status other than FOUND gives false; a
    // non-LookupResult argument throws ClassCastException.
    return ((LookupResult) lookupResult).lookupStatus == LookupResult.LookupStatus.FOUND;
  }
}
