/*
 * Switches a screen between content, loading, error and hidden by setting the visibility of up to
 * three views, any of which may be null. The constructor wires the retry click and starts in
 * LOADING. setState is final and runs inside the base constructor, before any subclass field is
 * set.
 */
package com.elvivik.socsav.ui.common;

import android.view.View;

import com.elvivik.socsav.R;

/**
 * Helps to show the content, placeholder or error view depending on the load state.
 * A click on the error view calls {@link #onRetry()}.
 */
public abstract class StateViewController {

    /**
     * Field initializers run before the constructor body, so the listener exists when the
     * constructor attaches it.
     */
    private final View.OnClickListener retryListener = new RetryClickListener(this);
    public final View contentView;
    /**
     * Set to null by the only constructor, and setViewVisibility skips null views, so changes to
     * the placeholder have no effect.
     */
    public final View placeholderView;
    public final View containerView;
    /**
     * The last accepted state, written only by setState.
     */
    private int state;

    public StateViewController(View contentView, View containerView) {
        this.contentView = contentView;
        this.placeholderView = null;
        this.containerView = containerView;

        if (containerView != null) {
            // When the container has a content_unavailable child, only that child takes retry
            // clicks; otherwise the whole container does.
            View retryTarget = containerView.findViewById(R.id.content_unavailable);
            if (retryTarget == null) {
                retryTarget = containerView;
            }
            retryTarget.setOnClickListener(retryListener);
        }

        // Starts in LOADING, which hides the content and the container.
        setState(LoadState.LOADING);
    }

    /**
     * A value that is not one of the five LoadState constants returns early, so neither state nor
     * any view changes.
     */
    public final void setState(int nstate) {
        // validation
        switch (nstate) {
            case LoadState.LOADED:
            case LoadState.HIDDEN:
            case LoadState.LOADING:
            case LoadState.ERROR:
            case LoadState.CONTENT_HIDDEN:
                break;
            default:
                return;
        }

        this.state = nstate;

        // LOADED, HIDDEN, LOADING and ERROR each set all three views, while CONTENT_HIDDEN hides
        // only the content and leaves the placeholder and container as they were.
        switch (state) {
            case LoadState.LOADED:
                setContainerVisible(false);
                setPlaceholderVisible(false);
                setContentVisible(true);
                break;
            case LoadState.HIDDEN:
                setContentVisible(false);
                setPlaceholderVisible(false);
                setContainerVisible(false);
                break;
            case LoadState.LOADING:
                setContentVisible(false);
                setContainerVisible(false);
                setPlaceholderVisible(true);
                break;
            case LoadState.ERROR:
                setContentVisible(false);
                setPlaceholderVisible(false);
                setContainerVisible(true);
                break;
            case LoadState.CONTENT_HIDDEN:
                setContentVisible(false);
                break;
        }
    }

    private void setContentVisible(boolean isVisible) {
        setViewVisibility(contentView, isVisible ? View.VISIBLE : View.GONE);
    }

    private void setPlaceholderVisible(boolean isVisible) {
        setViewVisibility(placeholderView, isVisible ? View.VISIBLE : View.GONE);
    }

    private void setContainerVisible(boolean isVisible) {
        setViewVisibility(containerView, isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Null views are skipped, so a controller can run with only some of its views present.
     */
    private static void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Runs on each click of the retry target, and the subclass decides how to reload and which
     * state to set next.
     */
    public abstract void onRetry();
}
