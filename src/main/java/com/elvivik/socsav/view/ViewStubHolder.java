package com.elvivik.socsav.view;

import android.view.View;
import android.view.ViewStub;

/**
 * Holder of an {@code ViewStub} that can show/hide the inflated view.  If the inflated view does not yet exist, the
 * {@code ViewStub} will be inflated the first time show is called.
 */
public final class ViewStubHolder {
    private final ViewStub viewStub;
    private View inflatedView;

    /**
     * Retrieves a holder for the {@code ViewStub} instance with the given {@code viewStubId} from the given
     * {@code parent} view.
     *
     * @param parent the parent view
     * @param viewStubId the id of the {@code ViewStub} to get
     */
    public ViewStubHolder(View parent, int viewStubId) {
        // Fails fast at construction, so show and hide never need a null check on the stub.
        viewStub = (ViewStub)parent.findViewById(viewStubId);
        if (viewStub == null) {
            throw new IllegalStateException("Error ViewStub does not exist.");
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Public API

    /**
     * Shows the view referenced by this holder.
     */
    public final void show() {
        // A ViewStub can be inflated only once, so later shows just make the kept view visible
        // again.
        if (inflatedView != null) {
            inflatedView.setVisibility(View.VISIBLE);
        } else {
            // inflate already adds the view as visible, so no visibility change is needed here.
            inflatedView = viewStub.inflate();
        }
    }

    /**
     * Hides the view referenced by this holder (if it has been inflated)
     */
    public final void hide() {
        // Before the first show there is nothing to hide, so this does nothing.
        if (inflatedView != null) {
            inflatedView.setVisibility(View.GONE);
        }
    }
}
