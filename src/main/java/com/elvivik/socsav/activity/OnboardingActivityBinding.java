/*
 * Binds the onboarding pager, the page indicator and the skip and next buttons into an
 * OnboardingActivity. It routes clicks on the two buttons to onSkipClicked and onNextClicked
 * through debouncing listeners. unbind clears every bound field and detaches both listeners, and
 * calling it twice throws IllegalStateException.
 */
package com.elvivik.socsav.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ViewPagerIndicator;

public final class OnboardingActivityBinding<T extends OnboardingActivity> implements Unbinder {
  protected T target;

  /**
   * These raw views are kept so unbind can still remove the click listeners after it has nulled
   * the target's button fields.
   */
  private View skipView;

  private View nextView;

  public OnboardingActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.onboardingPager = finder.findRequiredViewAsType(source, R.id.onboarding_pager, "field 'onboardingPager'", ViewPager.class);
    target.pageIndicator = finder.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", ViewPagerIndicator.class);
    // The view is looked up once as a plain View and then cast to Button for the field, so the
    // field and the listener share the same object.
    View view = finder.findRequiredView(source, R.id.skip, "field 'skipButton' and method 'onSkipClicked'");
    target.skipButton = finder.castView(view, R.id.skip, "field 'skipButton'", Button.class);
    skipView = view;
    view.setOnClickListener(new OnboardingSkipClickListener(this, target));
    View view_1 = finder.findRequiredView(source, R.id.next, "field 'nextButton' and method 'onNextClicked'");
    target.nextButton = finder.castView(view_1, R.id.next, "field 'nextButton'", Button.class);
    nextView = view_1;
    view_1.setOnClickListener(new OnboardingNextClickListener(this, target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onboardingPager = null;
    target.pageIndicator = null;
    target.skipButton = null;
    target.nextButton = null;

    skipView.setOnClickListener(null);
    skipView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
