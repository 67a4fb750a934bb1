/*
 * Shared stateless Rx function that turns an Integer into its decimal string; for example 42
 * becomes "42".
 */
package com.elvivik.socsav.fragment.list;

import rx.functions.Func1;

final class IntegerToStringFunc implements Func1 {
  private static final IntegerToStringFunc INSTANCE = new IntegerToStringFunc();

  private IntegerToStringFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object i) {
    return String.valueOf((Integer) i);
  }
}
