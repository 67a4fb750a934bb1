/*
 * Dagger factory that builds a new SuggestionRequest on every get, pulling the manager and the API
 * holder from their providers each time.
 */
package com.elvivik.socsav.search;

import com.elvivik.socsav.api.cartwheel.CartwheelApiHolder;

public final class SuggestionRequestFactory implements dagger.internal.Factory {
    private SuggestionRequestFactory(javax.inject.Provider<SearchHistoryManager> manager, javax.inject.Provider<CartwheelApiHolder> api) {
        // These checks run only when assertions are enabled; otherwise a null provider goes
        // unnoticed until get.
        assert manager != null;
        this.managerProvider = manager;
        assert api != null;
        this.apiProvider = api;
    }

    @Override
    public final Object get() {
        // Nothing is cached; each call builds a new request around whatever instances the
        // providers return.
        return new SuggestionRequest(this.managerProvider.get(), this.apiProvider.get());
    }

    /**
     * The only way to build this factory, since its constructor is private.
     */
    public static dagger.internal.Factory<SuggestionRequest> create(javax.inject.Provider<SearchHistoryManager> manager, javax.inject.Provider<CartwheelApiHolder> api) {
        return new SuggestionRequestFactory(manager, api);
    }

    private final javax.inject.Provider<CartwheelApiHolder> apiProvider;
    private final javax.inject.Provider<SearchHistoryManager> managerProvider;
}
