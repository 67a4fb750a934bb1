package com.elvivik.socsav.fragment.profile;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.elvivik.socsav.R;

public final class ProfileTabFragmentUnbinder<T extends ProfileTabFragment>
    implements Unbinder
{
  protected T target;

  public ProfileTabFragmentUnbinder(T paramT, c_2 paramFinder, Object paramObject)
  {
    this.target = paramT;
    paramT.savings = paramFinder.a(paramObject, R.id.total_savings, "field 'savings'", TextView.class);
    paramT.gridView = paramFinder.a(paramObject, R.id.grid, "field 'gridView'", GridView.class);
    paramT.name = paramFinder.a(paramObject, R.id.user_name, "field 'name'", TextView.class);
    paramT.savingsDate = paramFinder.a(paramObject, R.id.saving_date, "field 'savingsDate'", TextView.class);
    paramT.savingsDateLabel = paramFinder.a(paramObject, R.id.saving_date_text, "field 'savingsDateLabel'", TextView.class);
    paramT.offersRedeemed = paramFinder.a(paramObject, R.id.offers_redeemed, "field 'offersRedeemed'", TextView.class);
    paramT.offersRedeemedLabel = paramFinder.a(paramObject, R.id.offers_redeemed_text, "field 'offersRedeemedLabel'", TextView.class);
    paramT.friends = paramFinder.a(paramObject, R.id.friends, "field 'friends'", TextView.class);
    paramT.friendsLabel = paramFinder.a(paramObject, R.id.friends_text, "field 'friendsLabel'", TextView.class);
    paramT.profilePic = paramFinder.a(paramObject, R.id.profile_pic, "field 'profilePic'", ImageView.class);
    // Unlike the other fields, points is looked up without a view id.
    paramT.points = paramFinder.a(paramObject, "field 'points'", TextView.class);
  }

  @Override
  public final void unbind()
  {
    ProfileTabFragment localProfileTabsFragment = this.target;
    // Only one unbind() per binding is allowed; repeating it throws.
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
    localProfileTabsFragment.points = null;
    // Nulling the target ends this binder's hold on the fragment.
    this.target = null;
  }
}
