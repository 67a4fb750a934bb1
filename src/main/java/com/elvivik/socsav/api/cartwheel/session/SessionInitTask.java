/*
 * Before the inherited session load runs, asks AuthManager to fetch the advertising id using the
 * application context; both steps run on the background thread.
 */
package com.elvivik.socsav.api.cartwheel.session;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.auth.AuthManager;

public final class SessionInitTask
	extends SessionLoadTask
{
	@Override protected final Void doInBackground( Void... params )
	{
		return loadSession( params );
	}

	public SessionInitTask( SessionLoadListener listener )
	{
		super( listener );
	}

	@Override
	protected final Void loadSession( Void... params )
	{
		AuthManager authManager = AuthManager.getInstance();
		authManager.fetchAdvertisingId( SocialSavingsApplication.getAppContext() );

		super.loadSession( params );
		return null;
	}
}
