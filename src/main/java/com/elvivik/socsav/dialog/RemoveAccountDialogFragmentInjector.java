/*
 * Dagger members injector that fills a RemoveAccountDialogFragment's model, accountManager and
 * cartwheelApi fields from three providers, calling each provider once per injection. The static
 * create method builds it.
 */
package com.elvivik.socsav.dialog;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RemoveAccountDialogFragmentInjector
    implements MembersInjector<RemoveAccountDialogFragment> {
  private final Provider<Model> modelProvider;
  private final Provider<AuthManager> accountManagerProvider;
  private final Provider<CartwheelRequests> cartwheelApiProvider;

  private RemoveAccountDialogFragmentInjector(
      Provider<Model> modelProvider,
      Provider<AuthManager> accountManagerProvider,
      Provider<CartwheelRequests> cartwheelApiProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails at
    // injectMembers.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
  }

  @Override
  public void injectMembers(RemoveAccountDialogFragment instance) {
    // A null target throws NullPointerException with a message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() result is stored directly; whether it is a new object each time depends on the
    // provider.
    instance.model = modelProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
  }

  public static MembersInjector<RemoveAccountDialogFragment> create(
      Provider<Model> modelProvider,
      Provider<AuthManager> accountManagerProvider,
      Provider<CartwheelRequests> cartwheelApiProvider) {
    return new RemoveAccountDialogFragmentInjector(
        modelProvider, accountManagerProvider, cartwheelApiProvider);
  }
}
