/*
 * A Dagger factory whose get builds a new Gson on every call, with custom deserializers registered
 * for Address and LocationsResult. The constructor is private, so outside code obtains a factory
 * only through create.
 */
package com.elvivik.socsav.api.target;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elvivik.socsav.api.target.adapter.AddressDeserializer;
import com.elvivik.socsav.api.target.adapter.LocationListDeserializer;
import com.elvivik.socsav.api.target.model.Address;
import com.elvivik.socsav.api.target.model.LocationsResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the Gson that reads the store locator's capitalised, wrapped responses.
 */
public final class GsonFactory implements Factory<Gson> {
  private final TargetModule module;

  private GsonFactory(TargetModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module is accepted.
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    // checkNotNull throws a NullPointerException with this message if the builder ever returns
    // null.
    return Preconditions.checkNotNull(new GsonBuilder()
        .registerTypeAdapter(Address.class, new AddressDeserializer())
        .registerTypeAdapter(LocationsResult.class, new LocationListDeserializer())
        .create(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(TargetModule module) {
    return new GsonFactory(module);
  }
}
