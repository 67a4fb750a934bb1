/*
 * Gives an ImageView press feedback by dimming its image while a finger is down on it. Full
 * opacity returns on release, on cancel, or when the drag leaves the view's bounds.
 */
package com.elvivik.socsav.offers;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class PressFadeTouchListener implements View.OnTouchListener {

    private final int pressedAlpha;

	public PressFadeTouchListener() {
	    pressedAlpha = 204;  //0-255
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// The view must be an ImageView, or this cast throws ClassCastException.
		final ImageView view = (ImageView) v;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				view.setImageAlpha(pressedAlpha);
				break;

			case MotionEvent.ACTION_UP:
				view.setImageAlpha(255);
				break;

			case MotionEvent.ACTION_MOVE:
			    final boolean insideView = event.getX() > 0 && event.getX() < view.getWidth()
			                    && event.getY() > 0 && event.getY() < view.getHeight();

                if (insideView) {
				    view.setImageAlpha(pressedAlpha);
				} else {
				    view.setImageAlpha(255);
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				view.setImageAlpha(255);
				break;

			default:
		}
		// Returning false leaves the event unconsumed, so the view's normal click handling still
		// runs.
		return false;
	}
}
