/*
 * Copies the fragment's five injected dependencies, each from its own Provider, into the
 * fragment's fields. A caller gets an injector through create and then calls injectMembers once
 * per fragment. Each call asks every provider again, so whether two fragments share an instance
 * depends on how each Provider is scoped.
 */
package com.elvivik.socsav.fragment.checkout;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CartwheelCheckoutDetailsFragment_MembersInjector implements MembersInjector<CartwheelCheckoutDetailsFragment> {

    @Override
    public final void injectMembers(CartwheelCheckoutDetailsFragment instance) {
        // A null target is rejected with an explicit message instead of failing on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.cartwheelApi = this.cartwheelApiProvider.get();
        instance.eventBus = this.eventBusProvider.get();
        instance.model = this.modelProvider.get();
        instance.dataStore = this.dataStoreProvider.get();
        instance.appConfig = this.appConfigProvider.get();
    }

    /**
     * Held for the injector's lifetime and read again on every injectMembers call.
     */
    private final Provider<CartwheelRequests> cartwheelApiProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Model> modelProvider;
    private final Provider<PreferenceHelper> dataStoreProvider;
    private final Provider<AuthManager> appConfigProvider;

    private CartwheelCheckoutDetailsFragment_MembersInjector(
        Provider<CartwheelRequests> cartwheelApiProvider,
        Provider<EventBus> eventBusProvider,
        Provider<Model> modelProvider,
        Provider<PreferenceHelper> dataStoreProvider,
        Provider<AuthManager> appConfigProvider) {
        // These null checks run only when JVM assertions are enabled; otherwise a null provider
        // surfaces later, as a NullPointerException inside injectMembers.
        assert cartwheelApiProvider != null;
        this.cartwheelApiProvider = cartwheelApiProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
    }

    /**
     * The only way to build the injector, since the constructor is private.
     */
    public static MembersInjector<CartwheelCheckoutDetailsFragment> create(
        Provider<CartwheelRequests> cartwheelApiProvider,
        Provider<EventBus> eventBusProvider,
        Provider<Model> modelProvider,
        Provider<PreferenceHelper> dataStoreProvider,
        Provider<AuthManager> appConfigProvider) {
        return new CartwheelCheckoutDetailsFragment_MembersInjector(cartwheelApiProvider, eventBusProvider, modelProvider, dataStoreProvider, appConfigProvider);
    }
}
