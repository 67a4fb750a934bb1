/*
 * Fills a SocialSavingsApplication's log tree and preference helper from two providers, asking
 * each provider for a value on every injectMembers call.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.data.PreferenceHelper;

import dagger.MembersInjector;
import javax.inject.Provider;
import timber.log.Timber;

public final class ApplicationMembersInjector implements MembersInjector {
    private final Provider<Timber.Tree> treeProvider;
    private final Provider<PreferenceHelper> dataProvider;

    @Override
    public final void injectMembers(Object instance) {
        // A null instance passes the cast and is rejected below; any object of another type fails
        // the cast first.
        SocialSavingsApplication application = (SocialSavingsApplication) instance;
        if (application == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        application.logTree = this.treeProvider.get();
        application.preferenceHelper = this.dataProvider.get();
    }

    /**
     * The asserts run only with assertions enabled; otherwise a null provider surfaces as a
     * NullPointerException in injectMembers.
     */
    private ApplicationMembersInjector(Provider<Timber.Tree> treeProvider, Provider<PreferenceHelper> dataProvider) {
        assert (treeProvider != null);

        this.treeProvider = treeProvider;
        assert (dataProvider != null);

        this.dataProvider = dataProvider;
    }

    public static MembersInjector<SocialSavingsApplication> create(Provider<Timber.Tree> treeProvider, Provider<PreferenceHelper> dataProvider) {
        return new ApplicationMembersInjector(treeProvider, dataProvider);
    }
}
