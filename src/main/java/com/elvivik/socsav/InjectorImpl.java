package com.elvivik.socsav;

import com.elvivik.socsav.fragment.list.InStoreMapFragment;
import com.elvivik.socsav.fragment.list.InStoreMapFragment_MembersInjector;
import com.elvivik.socsav.instore.InStoreMapFragmentInjector;
import com.elvivik.socsav.instore.InStoreModule;
import com.elvivik.socsav.instore.LocationProviderFactory;
import com.elvivik.socsav.location.LocationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Child injector of the in-store map: its own LocationProvider binding, and the scoped providers
 * of the parent component for everything else.
 */
final class InjectorImpl implements InStoreMapFragmentInjector {
  private final MembersInjector<InStoreMapFragment> inStoreMapFragmentMembersInjector;

  /**
   * Only LocationProvider is bound here, from the module and the parent's context. The other nine
   * providers are the parent's own, so the fragment gets what the parent graph gives.
   */
  private InjectorImpl(SocialSavingsComponent component, InStoreModule module) {
    Provider<LocationProvider> locationProvider =
        LocationProviderFactory.create(module, component.contextProvider);
    // The arguments are positional and must follow the order of
    // InStoreMapFragment_MembersInjector.create.
    this.inStoreMapFragmentMembersInjector =
        InStoreMapFragment_MembersInjector.create(
            component.targetApiProvider,
            component.cartwheelServiceProvider,
            component.searchApiProvider,
            component.cartwheelStorageProvider,
            component.appStateProvider,
            component.locationSearchProvider,
            locationProvider,
            component.modelProvider,
            component.eventBusProvider,
            component.myOffersProvider);
  }

  /**
   * The unused byte only gives this constructor a signature distinct from the private one.
   */
  InjectorImpl(SocialSavingsComponent component, InStoreModule module, byte unused) {
    this(component, module);
  }

  @Override
  public void inject(InStoreMapFragment fragment) {
    // Each call fills the fragment's fields again.
    inStoreMapFragmentMembersInjector.injectMembers(fragment);
  }
}
