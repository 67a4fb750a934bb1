package com.elvivik.socsav.api.target;

/**
 * Module of the store locator: holds its base URL (the url_target setting).
 */
public final class TargetModule {
  /**
   * Used unchanged as the Retrofit base URL; nothing checks it here.
   */
  final String baseUrl;

  public TargetModule(String baseUrl) {
    this.baseUrl = baseUrl;
  }
}
