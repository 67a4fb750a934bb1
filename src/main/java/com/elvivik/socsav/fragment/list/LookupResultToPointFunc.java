package com.elvivik.socsav.fragment.list;

import com.torreria.products.LookupResult;

import rx.functions.Func1;

/**
 * Stateless shared instance that maps a LookupResult through InStoreMapFragment.access$6300.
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
    return InStoreMapFragment.access$6300((LookupResult) lookupResult);
  }
}
