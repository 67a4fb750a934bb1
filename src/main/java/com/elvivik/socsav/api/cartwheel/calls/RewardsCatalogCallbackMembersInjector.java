package com.elvivik.socsav.api.cartwheel.calls;

import com.elvivik.socsav.model.Model;

public final class RewardsCatalogCallbackMembersInjector implements c.b_2<RewardsCatalogCallback> {
    private final e.a.a_2<Model> modelProvider;

    @Override
    public final void a(RewardsCatalogCallback callback) {
        // A null target fails at once rather than leaving model3 unset.
        if (callback == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        callback.model3 = modelProvider.a();
    }

    private RewardsCatalogCallbackMembersInjector(e.a.a_2<Model> model) {
        assert model != null;
        modelProvider = model;
    }

    public static c.b_2<RewardsCatalogCallback> create(e.a.a_2<Model> model) {
        return new RewardsCatalogCallbackMembersInjector(model);
    }
}
