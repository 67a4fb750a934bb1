package com.elvivik.socsav.auth;

public final class AuthComponentsFactory implements c.a.b_2<AuthComponents> {
    private final c.b_2<AuthComponents> provider;

    @Override
    public final AuthComponents a() {
        // Builds a fresh instance on every call and lets the provider fill its fields before
        // returning it.
        return (AuthComponents) c.a.c_2.a(provider, new AuthComponents());
    }

    private AuthComponentsFactory(c.b_2<AuthComponents> membersInjector) {
        // Asserts only check when assertions are enabled; otherwise a null passes through and
        // fails later at injection.
        assert membersInjector != null;
        this.provider = membersInjector;
    }

    public static c.a.b_2<AuthComponents> create(c.b_2<AuthComponents> membersInjector) {
        return new AuthComponentsFactory(membersInjector);
    }
}
