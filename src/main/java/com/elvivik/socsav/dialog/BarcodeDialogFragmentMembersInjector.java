/*
 * Dagger members injector for the barcode dialog that sets its barcode repository, preference
 * store and model from three providers. create builds it, and injectMembers takes one value from
 * each provider per call. It writes the fragment's package-private fields directly, so those
 * fields must stay visible within the package.
 */
package com.elvivik.socsav.dialog;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.model.Model;

public final class BarcodeDialogFragmentMembersInjector implements MembersInjector<BarcodeDialogFragment> {
  private final Provider<BarcodeRepository> barcodeServiceProvider;

  private final Provider<PreferenceHelper> dataStoreProvider;

  private final Provider<Model> modelProvider;

  @Override
  public final void injectMembers(BarcodeDialogFragment instance) {
    // A null target throws NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.barcodeService = barcodeServiceProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.model = modelProvider.get();
  }

  private BarcodeDialogFragmentMembersInjector(Provider<BarcodeRepository> barcodeServiceProvider, Provider<PreferenceHelper> dataStoreProvider, Provider<Model> modelProvider) {  
      // Each provider check is an assert, active only when assertions are enabled.
      assert barcodeServiceProvider != null;
      this.barcodeServiceProvider = barcodeServiceProvider;  
      assert dataStoreProvider != null;
      this.dataStoreProvider = dataStoreProvider;  
      assert modelProvider != null;
      this.modelProvider = modelProvider;  
  }

  public static MembersInjector<BarcodeDialogFragment> create(Provider<BarcodeRepository> barcodeServiceProvider, Provider<PreferenceHelper> dataStoreProvider, Provider<Model> modelProvider) {  
      return new BarcodeDialogFragmentMembersInjector(barcodeServiceProvider, dataStoreProvider, modelProvider);  
  }

}
