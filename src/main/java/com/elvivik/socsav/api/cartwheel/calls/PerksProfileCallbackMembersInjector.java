package com.elvivik.socsav.api.cartwheel.calls;

import com.elvivik.socsav.model.Model;

public final class PerksProfileCallbackMembersInjector implements c.b_2<PerksProfileCallback> {
    private final e.a.a_2<Model> modelProvider;

    @Override
    public final void a(PerksProfileCallback callback) {
        // Null is rejected here so a missing target fails right away rather than at first use of
        // the model.
        if (callback == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        callback.model2 = modelProvider.a();
    }

    private PerksProfileCallbackMembersInjector(e.a.a_2<Model> model) {
        assert model != null;
        modelProvider = model;
    }

    public static c.b_2<PerksProfileCallback> create(e.a.a_2<Model> model) {
        return new PerksProfileCallbackMembersInjector(model);
    }
}
