/*
 * Binds the views of a FriendsFragment's layout into the fragment's fields and clears them again.
 * The constructor looks up each view by id in the given source object through the ButterKnife
 * Finder and writes it into the target. unbind later nulls the same fields and drops the target,
 * so unbind is valid exactly once per binding.
 */
package com.elvivik.socsav.fragment.profile;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.CustomEditTextControl;

public final class FriendsFragmentUnbinder<T extends FriendsFragment>
    implements Unbinder
{
  protected T target;

  public FriendsFragmentUnbinder(T paramT, Finder paramFinder, Object paramObject)
  {
    this.target = paramT;
    // Every lookup here is required, so a layout missing any of these ids makes the constructor
    // throw, and the quoted description names the missing field in that error. The last three are
    // bound as plain View with no cast.
    paramT.appBarLayout = paramFinder.findRequiredViewAsType(paramObject, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    paramT.friendsList = paramFinder.findRequiredViewAsType(paramObject, R.id.friends_list, "field 'friendsList'", RecyclerView.class);
    paramT.toolbar = paramFinder.findRequiredViewAsType(paramObject, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    paramT.title = paramFinder.findRequiredViewAsType(paramObject, R.id.title, "field 'title'", TextView.class);
    paramT.search = paramFinder.findRequiredViewAsType(paramObject, R.id.search, "field 'search'", CustomEditTextControl.class);
    paramT.errorView = paramFinder.findRequiredView(paramObject, R.id.unavailable, "field 'errorView'");
    paramT.emptyView = paramFinder.findRequiredView(paramObject, R.id.empty, "field 'emptyView'");
    paramT.loadingView = paramFinder.findRequiredView(paramObject, R.id.loading, "field 'loadingView'");
  }

  @Override
  public final void unbind()
  {
    FriendsFragment localFriendsFragment = this.target;
    // A second unbind finds target already null and throws, which flags double cleanup instead of
    // passing silently.
    if (localFriendsFragment == null)
      throw new IllegalStateException("Bindings already cleared.");
    localFriendsFragment.appBarLayout = null;
    localFriendsFragment.friendsList = null;
    localFriendsFragment.toolbar = null;
    localFriendsFragment.title = null;
    localFriendsFragment.search = null;
    localFriendsFragment.errorView = null;
    localFriendsFragment.emptyView = null;
    localFriendsFragment.loadingView = null;
    this.target = null;
  }
}
