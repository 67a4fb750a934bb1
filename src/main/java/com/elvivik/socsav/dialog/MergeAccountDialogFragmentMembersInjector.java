/*
 * Dagger members injector for the merge-account dialog. injectMembers takes one value from the
 * model provider and one from the request API provider, and writes them into the fragment's
 * package-private fields.
 */
package com.elvivik.socsav.dialog;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.model.Model;

public final class MergeAccountDialogFragmentMembersInjector implements MembersInjector<MergeAccountDialogFragment> {
  private final Provider<Model> modelProvider;

  private final Provider<CartwheelRequests> cartwheelApiProvider;

  @Override
  public final void injectMembers(MergeAccountDialogFragment instance) {
    // A null target throws before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
  }

  private MergeAccountDialogFragmentMembersInjector(Provider<Model> modelProvider, Provider<CartwheelRequests> cartwheelApiProvider) {  
      // The provider null checks are asserts and run only when assertions are enabled.
      assert modelProvider != null;
      this.modelProvider = modelProvider;  
      assert cartwheelApiProvider != null;
      this.cartwheelApiProvider = cartwheelApiProvider;  
  }

  public static MembersInjector<MergeAccountDialogFragment> create(Provider<Model> modelProvider, Provider<CartwheelRequests> cartwheelApiProvider) {  
      return new MergeAccountDialogFragmentMembersInjector(modelProvider, cartwheelApiProvider);  
  }

}
