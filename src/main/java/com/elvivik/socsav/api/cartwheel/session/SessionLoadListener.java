package com.elvivik.socsav.api.cartwheel.session;

/**
 * Notified once the session has been loaded.
 */
public interface SessionLoadListener {
	/**
	 * Called from SessionLoadTask.onPostExecute, so on the main thread, after loading finishes.
	 */
	void onSessionLoaded();
}
