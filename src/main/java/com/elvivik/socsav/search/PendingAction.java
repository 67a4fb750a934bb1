/*
 * Single-method callback run once deferred work, such as a history load, completes.
 */
package com.elvivik.socsav.search;

public interface PendingAction {
  void execute();
}
