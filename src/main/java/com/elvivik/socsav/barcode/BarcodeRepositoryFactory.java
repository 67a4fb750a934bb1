package com.elvivik.socsav.barcode;

public final class BarcodeRepositoryFactory implements dagger.internal.Factory<BarcodeRepository> {

    private final dagger.MembersInjector<BarcodeRepository> provider;

    private BarcodeRepositoryFactory(dagger.MembersInjector<BarcodeRepository> provider) {
        // Checked only when assertions are on; a null provider otherwise fails later, in a().
        assert provider != null;
        this.provider = provider;
    }

    public static dagger.internal.Factory<BarcodeRepository> create(dagger.MembersInjector<BarcodeRepository> provider) {
        return new BarcodeRepositoryFactory(provider);
    }

    @Override
    public final BarcodeRepository get() {
        // A new repository is made on every call and handed to MembersInjectors.injectMembers with the member provider.
        return dagger.internal.MembersInjectors.injectMembers(provider, new BarcodeRepository());
    }
}
