/*
 * Dagger factory for AuthComponents: get builds a new, empty instance and passes it to the stored
 * members injector, which fills its fields before it is returned.
 */
package com.elvivik.socsav.auth;

public final class AuthComponentsFactory implements dagger.internal.Factory<AuthComponents> {
    private final dagger.MembersInjector<AuthComponents> provider;

    @Override
    public final AuthComponents get() {
        // Each call returns a fresh instance; nothing is cached between calls.
        return (AuthComponents) dagger.internal.MembersInjectors.injectMembers(provider, new AuthComponents());
    }

    private AuthComponentsFactory(dagger.MembersInjector<AuthComponents> membersInjector) {
        assert membersInjector != null;
        this.provider = membersInjector;
    }

    public static dagger.internal.Factory<AuthComponents> create(dagger.MembersInjector<AuthComponents> membersInjector) {
        return new AuthComponentsFactory(membersInjector);
    }
}
