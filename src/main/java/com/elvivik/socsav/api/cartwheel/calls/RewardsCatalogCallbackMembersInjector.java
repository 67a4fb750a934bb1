/*
 * Supplies RewardsCatalogCallback with its Model by calling the provider on every injectMembers
 * call, after rejecting a null target with a NullPointerException.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import com.elvivik.socsav.model.Model;

public final class RewardsCatalogCallbackMembersInjector implements dagger.MembersInjector<RewardsCatalogCallback> {
    private final javax.inject.Provider<Model> modelProvider;

    @Override
    public final void injectMembers(RewardsCatalogCallback callback) {
        if (callback == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        callback.model3 = modelProvider.get();
    }

    private RewardsCatalogCallbackMembersInjector(javax.inject.Provider<Model> model) {
        // Only create() calls this constructor, and the provider is fixed for the injector's
        // lifetime.
        assert model != null;
        modelProvider = model;
    }

    public static dagger.MembersInjector<RewardsCatalogCallback> create(javax.inject.Provider<Model> model) {
        return new RewardsCatalogCallbackMembersInjector(model);
    }
}
