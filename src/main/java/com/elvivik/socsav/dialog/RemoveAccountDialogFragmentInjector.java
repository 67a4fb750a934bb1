package com.elvivik.socsav.dialog;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.model.Model;

public final class RemoveAccountDialogFragmentInjector
    implements c.b_2<RemoveAccountDialogFragment> {
  private final e.a.a_2<Model> modelProvider;
  private final e.a.a_2<AuthManager> accountManagerProvider;
  private final e.a.a_2<CartwheelRequests> cartwheelApiProvider;

  private RemoveAccountDialogFragmentInjector(
      e.a.a_2<Model> modelProvider,
      e.a.a_2<AuthManager> accountManagerProvider,
      e.a.a_2<CartwheelRequests> cartwheelApiProvider) {
    // These checks run only with assertions enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
  }

  @Override
  public void a(RemoveAccountDialogFragment instance) {
    // Checked explicitly, since asserts may be disabled at runtime.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.a();
    instance.accountManager = accountManagerProvider.a();
    instance.cartwheelApi = cartwheelApiProvider.a();
  }

  public static c.b_2<RemoveAccountDialogFragment> create(
      e.a.a_2<Model> modelProvider,
      e.a.a_2<AuthManager> accountManagerProvider,
      e.a.a_2<CartwheelRequests> cartwheelApiProvider) {
    // Providers are resolved on every injection, not captured once.
    return new RemoveAccountDialogFragmentInjector(
        modelProvider, accountManagerProvider, cartwheelApiProvider);
  }
}
