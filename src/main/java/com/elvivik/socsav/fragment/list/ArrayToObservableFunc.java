/*
 * Shared, stateless RxJava function that turns an emitted String array into an Observable emitting
 * each string in order; any other input fails the cast.
 */
package com.elvivik.socsav.fragment.list;

import rx.Observable;
import rx.functions.Func1;

final class ArrayToObservableFunc implements Func1 {
  private static final ArrayToObservableFunc INSTANCE = new ArrayToObservableFunc();

  private ArrayToObservableFunc() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object call(Object value) {
    return Observable.from((String[]) value);
  }
}
