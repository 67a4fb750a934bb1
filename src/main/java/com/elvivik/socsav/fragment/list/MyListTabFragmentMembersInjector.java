/*
 * Dagger members injector for MyListTabFragment: create stores four providers, and each
 * injectMembers call reads one value from each and assigns it to the fragment's eventBus,
 * analytics, model and shareHelper fields. Pairing is by type, so settingsProvider is the source
 * of the AnalyticsService.
 */
package com.elvivik.socsav.fragment.list;

import dagger.MembersInjector;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sharing.ShareHelper;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MyListTabFragmentMembersInjector implements MembersInjector<MyListTabFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticsService> settingsProvider;

  private final Provider<Model> modelProvider;

  private final Provider<ShareHelper> sharingProvider;

  private MyListTabFragmentMembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsService> settingsProvider,
      Provider<Model> modelProvider,
      Provider<ShareHelper> sharingProvider) {
    // Enforced only with JVM assertions enabled; without them a null provider fails later, on the
    // first injection.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert sharingProvider != null;
    this.sharingProvider = sharingProvider;
  }

  @Override
  public void injectMembers(MyListTabFragment instance) {
    // Rejected before any provider is read, so a null call leaves no partial state.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.analytics = settingsProvider.get();
    instance.model = modelProvider.get();
    instance.shareHelper = sharingProvider.get();
  }

  public static MembersInjector<MyListTabFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsService> settingsProvider,
      Provider<Model> modelProvider,
      Provider<ShareHelper> sharingProvider) {
    return new MyListTabFragmentMembersInjector(
        eventBusProvider,
        settingsProvider,
        modelProvider,
        sharingProvider);
  }
}
