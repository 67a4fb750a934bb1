/*
 * Receives the category list, marks each category as top level, stores the result in the Model and
 * posts a CategoryResultEvent. Errors become error events tagged with the category-list method
 * name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.CategoryResultEvent;
import com.elvivik.socsav.model.Category;
import com.elvivik.socsav.model.CategoryResult;
import com.elvivik.socsav.model.Model;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public final class GetCategoryListCall extends CartwheelCallback {
    public GetCategoryListCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        CategoryResult categories = (CategoryResult) results;
        if (categories.categories != null) {
            // every category of this list is a top-level one
            List<Category> wrapers = categories.categories;
            // Copies into a new list sized to the response, so categories.categories is replaced
            // by a list holding the same Category objects in the same order, each with isL1 set.
            List<Category> topLevelCategories = new ArrayList(wrapers.size());
            for (Category c : wrapers) {
                c.isL1 = true;
                topLevelCategories.add(c);
            }
            categories.categories = topLevelCategories;
        }
        // With a null category list the copy is skipped, but the result is still stored and the
        // event still posted.
        Model.getInstance().setCategories(categories);
        postEvent(new CategoryResultEvent(this.requestId, response.code(), categories));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getCategoryList", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getCategoryList", null, null));
    }
}
