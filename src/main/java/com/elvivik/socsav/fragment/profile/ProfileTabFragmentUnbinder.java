/*
 * Binds the profile header and grid views of a ProfileTabFragment and clears them again. The
 * constructor resolves each id in the source object through the ButterKnife Finder and writes the
 * typed view into the target. unbind nulls every bound field, points included, and forgets the
 * target, so each binding can be unbound once, and the fragment must not use these fields
 * afterwards.
 */
package com.elvivik.socsav.fragment.profile;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class ProfileTabFragmentUnbinder<T extends ProfileTabFragment>
    implements Unbinder
{
  protected T target;

  public ProfileTabFragmentUnbinder(T paramT, Finder paramFinder, Object paramObject)
  {
    this.target = paramT;
    // The ten lookups up to profilePic are required, so a layout lacking any of those ids makes
    // the constructor throw, with the quoted description naming the field.
    paramT.savings = paramFinder.findRequiredViewAsType(paramObject, R.id.total_savings, "field 'savings'", TextView.class);
    paramT.gridView = paramFinder.findRequiredViewAsType(paramObject, R.id.grid, "field 'gridView'", GridView.class);
    paramT.name = paramFinder.findRequiredViewAsType(paramObject, R.id.user_name, "field 'name'", TextView.class);
    paramT.savingsDate = paramFinder.findRequiredViewAsType(paramObject, R.id.saving_date, "field 'savingsDate'", TextView.class);
    paramT.savingsDateLabel = paramFinder.findRequiredViewAsType(paramObject, R.id.saving_date_text, "field 'savingsDateLabel'", TextView.class);
    paramT.offersRedeemed = paramFinder.findRequiredViewAsType(paramObject, R.id.offers_redeemed, "field 'offersRedeemed'", TextView.class);
    paramT.offersRedeemedLabel = paramFinder.findRequiredViewAsType(paramObject, R.id.offers_redeemed_text, "field 'offersRedeemedLabel'", TextView.class);
    paramT.friends = paramFinder.findRequiredViewAsType(paramObject, R.id.friends, "field 'friends'", TextView.class);
    paramT.friendsLabel = paramFinder.findRequiredViewAsType(paramObject, R.id.friends_text, "field 'friendsLabel'", TextView.class);
    paramT.profilePic = paramFinder.findRequiredViewAsType(paramObject, R.id.profile_pic, "field 'profilePic'", ImageView.class);
    // Unlike the other fields, points is optional: the savings-only layout has none.
    paramT.points = paramFinder.findOptionalViewAsType(paramObject, R.id.points, "field 'points'", TextView.class);
  }

  @Override
  public final void unbind()
  {
    ProfileTabFragment localProfileTabsFragment = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (localProfileTabsFragment == null)
      throw new IllegalStateException("Bindings already cleared.");
    localProfileTabsFragment.savings = null;
    localProfileTabsFragment.gridView = null;
    localProfileTabsFragment.name = null;
    localProfileTabsFragment.savingsDate = null;
    localProfileTabsFragment.savingsDateLabel = null;
    localProfileTabsFragment.offersRedeemed = null;
    localProfileTabsFragment.offersRedeemedLabel = null;
    localProfileTabsFragment.friends = null;
    localProfileTabsFragment.friendsLabel = null;
    localProfileTabsFragment.profilePic = null;
    // Code using points must allow for null even while the views are bound, since the optional
    // lookup leaves it null when the id is absent.
    localProfileTabsFragment.points = null;
    this.target = null;
  }
}
