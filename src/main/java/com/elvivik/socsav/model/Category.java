/*
 * Models a category tree node with a name, request URLs, children, parent and id. getId uses a
 * known id or extracts one from the path of the category request URL and caches it in categoryId.
 * getImageRequestUri turns the image URL template into a sized PNG request. Parcelling writes the
 * node and its children recursively in one fixed order; the two breadcrumb and level flags are not
 * parcelled, so they come back false.
 */
package com.elvivik.socsav.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import timber.log.Timber;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class Category implements Parcelable {
    public String name;
    public HttpRequest categoryRequest;
    public HttpRequest imageRequest;
    public List<Category> children;
    public String parent;
    public String categoryId;

    public static final String ALL_ID = "all";

    private static final String QUERY_PARAM_WIDTH = "wid";
    private static final String QUERY_PARAM_HEIGHT = "hei";
    private static final String QUERY_PARAM_FORMAT = "fmt";
    private static final String QUERY_FORMAT_PNG = "png-alpha";

    public boolean isInBreadcrumb = false;
    public boolean isL1 = false;

    /**
     * Relies on categoryRequest being non-null when no id is set yet.
     */
    public String getId() {
        if (categoryId != null) {
            return categoryId;
        }

        try {
            URL url = new URL(categoryRequest.url);
            boolean prevPartIsCats = false;
            // Takes the segment right after "categories": "/v1/categories/123/items" splits to "",
            // "v1", "categories", "123", "items", giving "123"; with no segment after it the id
            // stays null.
            for (String part : url.getPath().split("/")) {
                if (prevPartIsCats) {
                    // Storing the result in categoryId means later calls return it at once without
                    // parsing again.
                    categoryId = part;
                    break;
                }
                prevPartIsCats = part.equals("categories");
            }
        } catch (MalformedURLException e) {
            // A malformed URL is only logged, and the method returns whatever categoryId holds,
            // here null.
            Timber.e(e, "Could not parse URL: %s", categoryRequest.url);
        }

        return categoryId;
    }

    public Uri getImageRequestUri(int width, int height) {
        // The placeholder is removed rather than filled, because size is sent as query parameters
        // instead.
        String url = imageRequest.url.replace("${categoryImageSize}", "");
        Uri httpImageUri = Uri.parse(url);
        // For width 100 and height 50 the URI gains wid=100, hei=50 and fmt=png-alpha, added after
        // any query the URL already has.
        return httpImageUri.buildUpon()
                .appendQueryParameter(QUERY_PARAM_WIDTH, String.valueOf(width))
                .appendQueryParameter(QUERY_PARAM_HEIGHT, String.valueOf(height))
                .appendQueryParameter(QUERY_PARAM_FORMAT, QUERY_FORMAT_PNG)
                .build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(categoryRequest, flags);
        // Children are written with their own writeToParcel, so the whole subtree is flattened
        // depth first.
        dest.writeTypedList(children);
        dest.writeString(parent);
        dest.writeString(categoryId);
        dest.writeParcelable(imageRequest, flags);
    }

    public Category() {
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * Reads in the writer's order; note imageRequest is last even though it is declared earlier.
     */
    Category(Parcel in) {
        name = in.readString();
        categoryRequest = in.readParcelable(HttpRequest.class.getClassLoader());
        // This class's own CREATOR rebuilds the children, recursing down the subtree.
        children = in.createTypedArrayList(CREATOR);
        parent = in.readString();
        categoryId = in.readString();
        imageRequest = in.readParcelable(HttpRequest.class.getClassLoader());
    }
}
