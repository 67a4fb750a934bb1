/*
 * Describes an HTTP request (URL, method, headers, parameters and body) plus web and app URLs, and
 * can be parcelled. Headers and parameters go through BundleMapUtils to Bundles when written and
 * back to maps when read. The method crosses the parcel as its ordinal in HttpMethod, so the write
 * order, the read order and the enum's constant order must all stay in step.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.util.BundleMapUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class HttpRequest implements Parcelable {

    public String url;
    public final HttpMethod method;
    private final Map<String, String> headers;
    private Map<String, String> parameters;
    public final String postBody;
    private boolean supportUrlParameters;

    public final String webUrl;
    public final String appUrl;

    /**
     * Builds a GET request with empty mutable header and parameter maps and no body, web URL or
     * app URL.
     */
    public HttpRequest(final String url) {
        this(url, HttpMethod.GET, new HashMap<String, String>(), null,
                new HashMap<String, String>(), null, null
        );
    }

    public HttpRequest(
            String url,
            HttpMethod method,
            Map<String, String> headers,
            String postBody,
            Map<String, String> parameters,
            String webUrl,
            String appUrl) {

        super();

        this.url = url;
        this.method = method;
        this.headers = headers;
        this.parameters = parameters;
        this.postBody = postBody;
        this.webUrl = webUrl;
        this.appUrl = appUrl;

    }

    public Map<String, String> getUnmodifiableParameters() {
        // The view is read-only but still reflects later changes to the underlying map; a null map
        // gives null.
        return parameters != null ? Collections.unmodifiableMap(parameters) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(url);
        // A null method is written as 0, and the Parcel constructor turns 0 into GET, the first
        // constant.
        dest.writeInt(method == null ? 0 : method.ordinal());
        dest.writeBundle(BundleMapUtils.toBundle(headers));
        dest.writeBundle(BundleMapUtils.toBundle(parameters));
        dest.writeString(postBody);
        // supportUrlParameters is stored as 1 or 0, and on read only 1 counts as true.
        dest.writeInt(supportUrlParameters ? 1 : 0);
        dest.writeString(webUrl);
        dest.writeString(appUrl);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(final Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    protected HttpRequest(final Parcel in) {
        this.url = in.readString();
        // The stored ordinal indexes HttpMethod.values(); for example, 2 gives POST.
        this.method = HttpMethod.values()[in.readInt()];
        this.headers = BundleMapUtils.toMap(in.readBundle());
        this.parameters = BundleMapUtils.toMap(in.readBundle());
        this.postBody = in.readString();
        this.supportUrlParameters = in.readInt() == 1;
        this.webUrl = in.readString();
        this.appUrl = in.readString();
    }

    public static final Creator<HttpRequest> CREATOR = new HttpRequestCreator();
}
