package com.elvivik.socsav.adapter.rewards;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g_2;

public final class SelectPerkViewHolder_ViewBinder implements g_2 {
    @Override public final Unbinder a(c_2 finder, Object target, Object source) {
        // Casts the target, so it fails for any other holder type.
        SelectPerkViewHolder holder = (SelectPerkViewHolder) target;
        return new SelectPerkUnbinder<>(holder, finder, source);
    }
}
