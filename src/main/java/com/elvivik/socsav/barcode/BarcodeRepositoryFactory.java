package com.elvivik.socsav.barcode;

public final class BarcodeRepositoryFactory implements c.a.b_2<BarcodeRepository> {

    private final c.b_2<BarcodeRepository> provider;

    private BarcodeRepositoryFactory(c.b_2<BarcodeRepository> provider) {
        // Checked only when assertions are on; a null provider otherwise fails later, in a().
        assert provider != null;
        this.provider = provider;
    }

    public static c.a.b_2<BarcodeRepository> create(c.b_2<BarcodeRepository> provider) {
        return new BarcodeRepositoryFactory(provider);
    }

    @Override
    public final BarcodeRepository a() {
        // A new repository is made on every call and handed to c.a.c_2.a with the member provider.
        return c.a.c_2.a(provider, new BarcodeRepository());
    }
}
