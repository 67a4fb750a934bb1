/*
 * Requests a fixed page in the background without following redirects, and when the response body
 * contains the guest login address, cuts that address out and posts it on the event bus as a
 * StringEvent. fetchGuestLoginPage returns the body only when it contains the address, so an event
 * is posted only then; on an IO failure or when the address is absent, nothing is posted. The
 * event's string is null when no usable end follows the address.
 */
package com.elvivik.socsav.api.cartwheel.session;

import android.os.AsyncTask;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.events.StringEvent;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import timber.log.Timber;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches a fallback page and extracts the url of the guest redirect page.
 */
public final class GuestRedirectCheckTask extends AsyncTask<Void,Void,Void>{

    @Inject EventBus eventBus;
    @Inject OkHttpClient httpClient;
    /**
     * Injection runs in the constructor, so the application component must exist before a task is
     * created, and both fields are set before execute.
     */
    public GuestRedirectCheckTask(){
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        String page = fetchGuestLoginPage();
        String redirectUrl = null;
        if( page != null) {
            //Extract redirect URL from fetched page.
            if (page != null && page.contains("http://guestlogin.store.example")) {
                int startIndex = page.indexOf("http://guestlogin.store.example");
                // Ends one character before the next '>', so in text like ...example/a"> the
                // closing quote is dropped; with no '>' indexOf gives -1, endIndex becomes -2, and
                // the check below leaves the posted string null.
                int endIndex = page.indexOf(">", startIndex) - 1;
                if (endIndex >= startIndex) {
                    redirectUrl = page.substring(startIndex, endIndex);
                }
            }
            eventBus.post(new StringEvent(redirectUrl));
        }
        return null;
    }

    /*
     * Fetch a fallback page, returning its body if it contains the guest login URL, null otherwise.
     */
    private String fetchGuestLoginPage(){
        // Derives a client from the injected one, keeping its setup but with a 10 second connect
        // timeout and redirects off, so the body of a redirect response is read rather than its
        // target.
        OkHttpClient client = httpClient.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .followRedirects(false)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.parse("http://www.google.com"))
                .get().build();
        String redirectUrl = null;
        try{
            // Reads the whole body as text; an IOException from the call or the read is logged
            // below and the method returns null.
            redirectUrl = client.newCall(request).execute().body().string();
            if(!redirectUrl.contains("http://guestlogin.store.example")){
                redirectUrl = null;
            }
        }catch(IOException e){
            Timber.i(e,"Error performing redirect check.");
        }
        return redirectUrl;
    }
}
