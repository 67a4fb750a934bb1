/*
 * Supplies the three offer tabs to a ViewPager and can deliver a DeepLink to one tab's fragment.
 * setPendingSelection stores the target tab index and link, then forces a pager refresh.
 * getItemPosition marks only the target tab's fragment as changed, so the pager rebuilds it and
 * instantiateItem records it. finishUpdate then posts the link to that fragment and clears both
 * pieces of state. If the target page is not currently built, the selection stays pending until
 * instantiateItem next runs for that position.
 */
package com.elvivik.socsav.fragment.offers;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.fragment.CollectionFragment;
import com.elvivik.socsav.deeplink.DeepLink;

public final class OffersPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    /**
     * Tab index and link waiting to be delivered; null when nothing is pending.
     */
    private Pair<Integer, DeepLink> pendingSelection;
    /**
     * Fragment captured for the pending tab during the current pager update; non-null only while a
     * delivery is due.
     */
    private BaseFragment primaryFragment;

    public OffersPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public final void setPendingSelection(int categoryIndex, DeepLink deepLink) {
        pendingSelection = new Pair<>(categoryIndex, deepLink);
        // notifyDataSetChanged makes the pager refresh, so that instantiateItem runs and can capture the
        // target tab's fragment.
        notifyDataSetChanged();
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions 0 to 2 must stay in step with getCount, getPageTitle and the class chosen in
        // getItemPosition; any other position throws.
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = ForYouFragment.newInstance();
                break;
            case 1:
                fragment = new CategoriesFragment();
                break;
            case 2:
                fragment = CollectionFragment.newInstance();
                break;
            default:
                throw new IllegalArgumentException("Unknown offer tab position " + position);
        }
        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(viewGroup, position);

        // Matching is by position, so a fragment that the parent class returns for that position
        // is captured whether it is new or existing.
        if (pendingSelection != null && position == pendingSelection.first) {
            primaryFragment = fragment;
        }

        return fragment;
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);

        // Delivery waits until the parent has finished the update, after every page in this pass
        // has been instantiated, and then happens once.
        if (primaryFragment != null) {
            primaryFragment.postEvent(pendingSelection.second);
            primaryFragment = null;
            pendingSelection = null;
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        // Only the page that the pending selection targets is rebuilt, so that instantiateItem runs
        // for it and captures its fragment.
        if (pendingSelection == null) {
            return POSITION_UNCHANGED;
        }
        // Index 0 maps to ForYouFragment, 1 to CategoriesFragment and any other value to
        // CollectionFragment. For example, a pending index of 1 returns POSITION_NONE for the
        // categories page only, so the pager destroys and re-creates just that page.
        final Class<?> target = pendingSelection.first == 0 ? ForYouFragment.class
                : pendingSelection.first == 1 ? CategoriesFragment.class : CollectionFragment.class;
        return target.isInstance(object) ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public final int getCount() {
        // Must match the number of cases in getItem and getPageTitle.
        return 3;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String string;
        switch (position) {
            case 0:
                string = context.getString(R.string.offers_tab_for_you);
                break;
            case 1:
                string = context.getString(R.string.offers_tab_categories);
                break;
            case 2:
                string = context.getString(R.string.offers_tab_collections);
                break;
            default:
                throw new IllegalArgumentException("Unknown offer tab position " + position);
        }
        return string;
    }
}
