/*
 * Injects the Model dependency into PerksProfileCallback by asking the provider for a fresh Model
 * each time injectMembers is called.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import com.elvivik.socsav.model.Model;

public final class PerksProfileCallbackMembersInjector implements dagger.MembersInjector<PerksProfileCallback> {
    private final javax.inject.Provider<Model> modelProvider;

    @Override
    public final void injectMembers(PerksProfileCallback callback) {
        // A null target is rejected at once, before the provider is consulted.
        if (callback == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        callback.model2 = modelProvider.get();
    }

    /**
     * Creation goes through create(), so the private constructor is the only place the provider is
     * set.
     */
    private PerksProfileCallbackMembersInjector(javax.inject.Provider<Model> model) {
        assert model != null;
        modelProvider = model;
    }

    public static dagger.MembersInjector<PerksProfileCallback> create(javax.inject.Provider<Model> model) {
        return new PerksProfileCallbackMembersInjector(model);
    }
}
