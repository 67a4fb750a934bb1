/*
 * Fills the dependency fields of a CheckoutTabFragment from eight Dagger providers. A caller gets
 * an injector through the static create factory and then calls injectMembers once per fragment
 * instance. Each provider is stored once and then asked for a value on every injection. The
 * AuthManager goes into appConfig, PreferenceHelper into dataStore, AnalyticsService into tracker,
 * BarcodeRepository into imageLoader and CertificateList into sessionState.
 */
package com.elvivik.socsav.fragment.checkout;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.data.certificates.CertificateList;
import com.elvivik.socsav.model.Model;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CheckoutTabFragmentMembersInjector implements MembersInjector<CheckoutTabFragment> {

  private final Provider<CartwheelRequests> cartwheelApiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Model> modelProvider;
  private final Provider<AuthManager> settingsProvider;
  private final Provider<PreferenceHelper> dataProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;
  private final Provider<BarcodeRepository> barcodeRepositoryProvider;
  private final Provider<CertificateList> certificateListProvider;

  /**
   * Private, so create is the only way to build an injector, and the provider set is fixed for its
   * lifetime.
   */
  private CheckoutTabFragmentMembersInjector(Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Model> modelProvider, Provider<AuthManager> settingsProvider,
      Provider<PreferenceHelper> dataProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BarcodeRepository> barcodeRepositoryProvider, Provider<CertificateList> certificateListProvider) {
      // These checks run only when the JVM has assertions enabled; otherwise a null provider is
      // stored and fails with a NullPointerException at its first get() inside injectMembers.
      assert cartwheelApiProvider != null;
      this.cartwheelApiProvider = cartwheelApiProvider;
      assert eventBusProvider != null;
      this.eventBusProvider = eventBusProvider;
      assert modelProvider != null;
      this.modelProvider = modelProvider;
      assert settingsProvider != null;
      this.settingsProvider = settingsProvider;
      assert dataProvider != null;
      this.dataProvider = dataProvider;
      assert analyticsServiceProvider != null;
      this.analyticsServiceProvider = analyticsServiceProvider;
      assert barcodeRepositoryProvider != null;
      this.barcodeRepositoryProvider = barcodeRepositoryProvider;
      assert certificateListProvider != null;
      this.certificateListProvider = certificateListProvider;
  }

  @Override
  public final void injectMembers(CheckoutTabFragment instance) {
    // Rejects a null fragment before any provider is queried, so no dependency is resolved for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call resolves each dependency anew through get(); whether two fragments share one
    // object depends on the binding's scope, not on this class. If a get() throws, the fields
    // assigned above it stay set.
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.model = modelProvider.get();
    // Each field is matched to a provider by the wiring here, not by name, so renaming a field
    // means changing only its own line.
    instance.appConfig = settingsProvider.get();
    instance.dataStore = dataProvider.get();
    instance.tracker = analyticsServiceProvider.get();
    instance.imageLoader = barcodeRepositoryProvider.get();
    instance.sessionState = certificateListProvider.get();
  }

  /**
   * Takes providers in the same order as the constructor; swapping two of the same type would
   * compile and inject the wrong objects.
   */
  public static MembersInjector<CheckoutTabFragment> create(
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Model> modelProvider,
      Provider<AuthManager> settingsProvider,
      Provider<PreferenceHelper> dataProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BarcodeRepository> barcodeRepositoryProvider,
      Provider<CertificateList> certificateListProvider) {
    return new CheckoutTabFragmentMembersInjector(
        cartwheelApiProvider,
        eventBusProvider,
        modelProvider,
        settingsProvider,
        dataProvider,
        analyticsServiceProvider,
        barcodeRepositoryProvider,
        certificateListProvider);
  }
}
