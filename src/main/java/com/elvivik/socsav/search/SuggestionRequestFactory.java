package com.elvivik.socsav.search;

import com.elvivik.socsav.api.cartwheel.CartwheelApiHolder;

/**
 * Dependency-injection factory building a SuggestionRequest from two providers.
 */
public final class SuggestionRequestFactory implements c.a.b_2 {
    private SuggestionRequestFactory(e.a.a_2<SearchHistoryManager> manager, e.a.a_2<CartwheelApiHolder> api) {
        assert manager != null;
        this.managerProvider = manager;
        assert api != null;
        this.apiProvider = api;
    }

    @Override
    public final Object a() {
        // Each call fetches fresh values from the providers, so every request is a new instance.
        return new SuggestionRequest(this.managerProvider.a(), this.apiProvider.a());
    }

    public static c.a.b_2<SuggestionRequest> create(e.a.a_2<SearchHistoryManager> manager, e.a.a_2<CartwheelApiHolder> api) {
        return new SuggestionRequestFactory(manager, api);
    }

    private final e.a.a_2<CartwheelApiHolder> apiProvider;
    private final e.a.a_2<SearchHistoryManager> managerProvider;
}
