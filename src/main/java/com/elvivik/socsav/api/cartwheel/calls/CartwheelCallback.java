/*
 * Base Retrofit callback for every call class in this package, routing each finished request to
 * one of three subclass hooks: onSuccess for 2xx responses, onApiError for any other HTTP status,
 * and onRequestFailed when no response arrived. Before the hooks run, it stores user metadata from
 * successful responses, parses error bodies into ErrorResponse, reports failures to crash
 * analytics and posts bus events for 302 and 401. Subclasses publish results through postEvent and
 * build failure events with buildErrorEvent, tagged with the requestId given at construction.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.reporting.analytics.Analytics;
import com.elvivik.socsav.AppComponent;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.StringEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.ResponseEvent;
import com.elvivik.socsav.events.offer.VoidResponseEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserMetaData;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import timber.log.Timber;

public abstract class CartwheelCallback<T> implements Callback<T> {
    /**
     * Used only to convert a failed response's raw error body into an ErrorResponse with the same
     * converter setup as normal bodies.
     */
    private Retrofit retrofit;
    private CartwheelRequests apiClient;
    private Model model;
    private PreferenceHelper preferences;
    EventBus eventBus;
    AnalyticsService tracker;
    /**
     * Copied into every event this callback posts, so subscribers can tell which request a
     * response belongs to.
     */
    long requestId;
    Context context;

    public CartwheelCallback(long requestId, Context context) {
        AppComponent component = SocialSavingsApplication.getAppComponent();
        this.tracker = component.analyticsService();
        this.eventBus = component.eventBus();
        this.apiClient = component.cartwheelRequests();
        this.model = component.model();
        this.preferences = component.preferenceHelper();
        this.retrofit = component.retrofit();
        this.requestId = requestId;
        this.context = context;
    }

    protected abstract void onApiError(Response<T> response, ErrorResponse errorResponse);

    protected abstract void onRequestFailed();

    protected abstract void onSuccess(T body, Response response);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            T results = response.body();
            // Metadata reaches the Model and preferences before onSuccess, so the subclass already
            // sees the new values; totalEarnedSlots is stored only when the server sent it.
            if (results instanceof UserMetaDataResponse) {
                UserMetaData userMetaData = ((UserMetaDataResponse) results).getUserMetaData();
                if (userMetaData != null) {
                    this.model.setUserMetaData(userMetaData);
                    if (this.preferences != null && userMetaData.totalEarnedSlots != null) {
                        this.preferences.setString(PreferenceHelper.totalOfferSpotsKey, userMetaData.totalEarnedSlots);
                    }
                }
            }
            onSuccess(results, response);
            return;
        }
        String body = null;
        ErrorResponse errorResponse = null;
        Request request = call.request();
        try {
            ResponseBody errorBody = response.errorBody();
            MediaType mediaType = errorBody.contentType();
            // string() consumes the error body, so a fresh ResponseBody is built from the saved
            // text and media type for the converter, and the text stays available for analytics
            // and the 302 handling.
            body = errorBody.string();
            errorResponse = (ErrorResponse) this.retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]).convert(ResponseBody.create(mediaType, body));
        } catch (IllegalStateException | IOException e) {
            Timber.e(e, "Failed to parse error response");
        }
        // Error code and message are set only when the body parsed; URL and HTTP status are set
        // every time, and one exception is then logged to carry them.
        try {
            String errorCode;
            if (errorResponse != null) {
                errorCode = errorResponse.errorCode;
                Analytics.setString("Cartwheel Error Code",  errorCode);
                errorCode = errorResponse.errorMessage;
                Analytics.setString("Cartwheel Error Message", errorCode);
            }
            Analytics.setString("URL", request.url().toString());
            Analytics.setInt("HTTP Status", response.code());
            if (body != null) {
                Analytics.setString("Body", body);
            }
            Analytics.logException(new Exception("API Call failure"));
        } catch (Exception unknownExeption) {
            // failures while reporting are ignored
        }
        switch (response.code()) {
            case 302:
                // the redirect target is the guest login link found in the body
                String redirectUrl;
                try {
                    // The error body was already read into body above, so the redirect page is
                    // taken from that text.
                    body = body != null ? body : response.errorBody().string();
                    if (body == null || !body.contains("http://guestlogin.example")) {
                        redirectUrl = null;
                    } else {
                        int startIndex = body.indexOf("http://guestlogin.example");
                        // The end stops one character before the first '>' after the link,
                        // dropping an attribute's closing quote: for text ending in the link, a
                        // quote and '>', the result is the link alone. With no '>', indexOf gives
                        // -1, endIndex becomes -2 and the redirect is null.
                        int endIndex = body.indexOf(">", startIndex) - 1;
                        if (endIndex >= startIndex) {
                            redirectUrl = body.substring(startIndex, endIndex);
                        } else {
                            redirectUrl = null;
                        }
                    }
                } catch (IllegalStateException | IOException e2) {
                    redirectUrl = null;
                    Timber.e(e2, "Failed to parse redirect string");
                }
                if (redirectUrl != null) {
                    this.eventBus.post(new StringEvent(redirectUrl));
                    break;
                }
                break;
            case 401:
                // A 401 posts a VoidResponseEvent in addition to the subclass's error event; other
                // statuses post nothing extra here.
                this.eventBus.post(new VoidResponseEvent());
                break;
        }
        // Runs for every non-2xx response, including 302 and 401, after any events posted above.
        onApiError(response, errorResponse);
    }

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {
        Analytics.setString("URL", call.request().url().toString());
        Timber.w(throwable, "Retrofit failure");
        // on timeouts the client is warmed up again
        if (throwable instanceof SocketTimeoutException && SocialSavingsApplication.isInForeground()) {
            CartwheelRequests.warmUp();
        }
        onRequestFailed();
    }

    protected final void postEvent(ResponseEvent event) {
        this.eventBus.post(event);
    }

    protected final ErrorEvent buildErrorEvent(String methodTag, Response<T> response, ErrorResponse errorResponse) {
        // Without a response there is no status, so -1 stands in for the code and the error body
        // is null; the subclasses' onRequestFailed pass null here.
        if (response == null) {
            return new ErrorEvent(null, methodTag, -1, this.requestId);
        }
        return new ErrorEvent(errorResponse, methodTag, response.code(), this.requestId);
    }
}
