/*
 * Loads the user's session in the background through AuthManager, then on the main thread notifies
 * an optional listener. loadSession chooses a user id from the cached token, the merge token or
 * the Facebook id, in that order, and reads the access token. If either is missing, it restores
 * the login type from saved preferences and asks for the access token again. Subclasses override
 * loadSession to add steps before it.
 */
package com.elvivik.socsav.api.cartwheel.session;

import android.os.AsyncTask;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;

public class SessionLoadTask
	extends AsyncTask<Void, Void, Void>
{
	private SessionLoadListener listener;

	@Override protected Void doInBackground( Void... params )
	{
		return loadSession( params );
	}

	@Override protected void onPostExecute( Void result )
	{
		super.onPostExecute( result );

		// A null listener is allowed; the task then finishes without notifying anyone.
		if ( listener != null )
		{
			listener.onSessionLoaded();
		}
	}

	public SessionLoadTask( SessionLoadListener listener )
	{
		this.listener = listener;
	}

	/**
	 * Initializes the user session by loading the user id and token if they're available.
	 *
	 * @param params -
	 * @return - null
	 */
	protected Void loadSession( Void... params )
	{
		AuthManager authManager = AuthManager.getInstance();

		/*
		1. Cached token, if present.
		2. Otherwise the merge token, if present.
		3. Otherwise the Facebook user id, created if needed.
		 */
		String userId = null;
		if ( authManager.hasCachedToken() )
		{
			userId = authManager.getCachedToken();
		}
		else if ( authManager.hasMergeToken() )
		{
			userId = authManager.mergeToken;
		}
		else // no merge
		{
			userId = authManager.getOrCreateFacebookId( true );
		}

		String accessToken = authManager.getAccessToken();
		// When either value is null, the saved provider sets loginType, and for GGL or TGT also
		// the saved user id, before getAccessToken is called again below; that second result is
		// not kept here.
		if ( userId == null || accessToken == null )
		{

			PreferenceHelper prefs = new PreferenceHelper(SocialSavingsApplication.getAppContext());
			String loginProvider = prefs.getString( PreferenceHelper.loginTypeKey );

			if ( loginProvider != null )
			{
				switch ( loginProvider )
				{
					case "FB":
						authManager.loginType = "FB";
						break;
					case "GGL":
						authManager.mergeToken = prefs.getString( PreferenceHelper.googleUserIdKey );
						authManager.loginType = "GGL";
						break;
					case "TGT":
						authManager.cachedToken = prefs.getString( PreferenceHelper.tgtUserIdKey );
						authManager.loginType = "TGT";
						break;
					default:
						authManager.loginType = "invalid";
						break;
				}
				authManager.getAccessToken();

			}
		}
		return null;
	}
}
