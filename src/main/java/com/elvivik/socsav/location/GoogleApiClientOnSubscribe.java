/*
 * On each subscription builds and connects a new GoogleApiClient with the given APIs.
 * GoogleApiConnectionListener then emits the connected client or an error; nothing is emitted from
 * this method itself.
 */
package com.elvivik.socsav.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class GoogleApiClientOnSubscribe implements Observable.OnSubscribe {
	private final Context context;
	private final List<Api<? extends Api.ApiOptions.NotRequiredOptions>> apis;

	@SafeVarargs
	GoogleApiClientOnSubscribe(Context context, Api<? extends Api.ApiOptions.NotRequiredOptions>... apis) {
		this.context = context;
		// Arrays.asList wraps the varargs array rather than copying it.
		this.apis = Arrays.asList(apis);
	}

	@Override public final void call(Object subscriber) {
		@SuppressWarnings("all")
		Subscriber<? super GoogleApiClient> sub = (Subscriber) subscriber;
		GoogleApiConnectionListener listener = new GoogleApiConnectionListener(sub);

		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context)
				.addConnectionCallbacks(listener)
				.addOnConnectionFailedListener(listener);
		for (Api<? extends Api.ApiOptions.NotRequiredOptions> api : apis) {
			builder.addApi(api);
		}
		// The client is stored on the listener before connect, so onConnected has it to emit.
		listener.client = builder.build();
		listener.client.connect();
	}
}
