/*
 * Dagger members injector that fills six package-visible fields of an already constructed
 * AccountMergeFragment. The factory stores one provider per field. Each injectMembers call then
 * asks every provider for a value and assigns it straight to the matching field, so those fields
 * cannot be final. They are only set after this call returns.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.model.Model;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountMergeFragmentInjector implements MembersInjector<AccountMergeFragment> {
  private final Provider<CartwheelRequests> cartwheelApiProvider;

  private final Provider<Model> modelProvider;

  private final Provider<AuthManager> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticsService> configProvider;

  private final Provider<PreferenceHelper> repositoryProvider;

  private AccountMergeFragmentInjector(Provider<CartwheelRequests> cartwheelApiProvider, Provider<Model> modelProvider, Provider<AuthManager> settingsProvider, Provider<EventBus> eventBusProvider, Provider<AnalyticsService> configProvider, Provider<PreferenceHelper> repositoryProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored silently and fails later, with a NullPointerException when injectMembers calls get()
    // on it.
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(AccountMergeFragment instance) {
    // A null fragment is rejected up front with an explicit message rather than failing on the
    // first field assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection. Whether two fragments share the same instances therefore
    // depends on how each provider is scoped, not on this class.
    instance.accountApi = cartwheelApiProvider.get();
    instance.model = modelProvider.get();
    instance.profile = settingsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.tracker = configProvider.get();
    instance.settings = repositoryProvider.get();
  }

  public static MembersInjector<AccountMergeFragment> create(Provider<CartwheelRequests> cartwheelApiProvider, Provider<Model> modelProvider, Provider<AuthManager> settingsProvider, Provider<EventBus> eventBusProvider, Provider<AnalyticsService> configProvider, Provider<PreferenceHelper> repositoryProvider) {
    return new AccountMergeFragmentInjector(cartwheelApiProvider, modelProvider, settingsProvider, eventBusProvider, configProvider, repositoryProvider);
  }
}
