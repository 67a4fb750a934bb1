package com.elvivik.socsav.api.cartwheel;

/**
 * One "name:value" entry of the user agent's parenthesised list.
 */
final class UserAgentPart {
  private final String name;
  private final String value;

  UserAgentPart(String name, String value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public String toString() {
    // A null part prints as "null", e.g. name "a" and value null give "a:null".
    return name + ":" + value;
  }
}
