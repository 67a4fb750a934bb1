/*
 * Factory that wraps the module's application in a new OfferPositionStore, and that store in a new
 * OfferPositionIndex.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.data.myoffers.OfferPositionIndex;
import com.elvivik.socsav.data.myoffers.OfferPositionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the my-list position index over the application's database.
 */
public final class OfferPositionIndexFactory implements Factory<OfferPositionIndex> {
  private final ApplicationModule module;

  private OfferPositionIndexFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OfferPositionIndex get() {
    // Each get creates a fresh store and index; nothing is cached here, and the null check cannot
    // fail on a newly constructed object.
    return Preconditions.checkNotNull(new OfferPositionIndex(new OfferPositionStore(module.application)), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfferPositionIndex> create(ApplicationModule module) {
    return new OfferPositionIndexFactory(module);
  }
}
