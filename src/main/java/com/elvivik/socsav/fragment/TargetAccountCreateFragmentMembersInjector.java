/*
 * Dagger members injector that sets a TargetAccountCreateFragment's cartwheelApi and eventBus from
 * two providers captured at creation; each injectMembers call asks both providers again.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TargetAccountCreateFragmentMembersInjector implements MembersInjector<TargetAccountCreateFragment> {
    private TargetAccountCreateFragmentMembersInjector(Provider<CartwheelRequests> cartwheelApiProvider, Provider<EventBus> eventBusProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider surfaces
        // as a NullPointerException inside injectMembers.
        assert cartwheelApiProvider != null;
        this.cartwheelApiProvider = cartwheelApiProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(TargetAccountCreateFragment fragment) {
        // A null target fails fast with a NullPointerException carrying a clear message, before
        // either field is written.
        if(fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        fragment.cartwheelApi = this.cartwheelApiProvider.get();
        fragment.eventBus = this.eventBusProvider.get();
    }

    public static MembersInjector<TargetAccountCreateFragment> create(Provider<CartwheelRequests> cartwheelApiProvider, Provider<EventBus> eventBusProvider) {
        return new TargetAccountCreateFragmentMembersInjector(cartwheelApiProvider, eventBusProvider);
    }

    private final Provider<CartwheelRequests> cartwheelApiProvider;
    private final Provider<EventBus> eventBusProvider;
}
