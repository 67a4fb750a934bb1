/*
 * Supplies one CategoryOfferListFragment per pager page: page 0 shows the whole category, and page
 * n shows child n-1. getCount and getPageTitle follow the same layout, so a category without
 * children yields a single page titled by category_all_tab_name.
 */
package com.elvivik.socsav.fragment.offers.category;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Category;

public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private final Category category;
    private final Context context;

    public CategoryPagerAdapter(
            final Category category,
            final Context context,
            final FragmentManager fm) {
        super(fm);
        this.category = category;
        this.context = context;
    }

    @Override
    public final Fragment getItem(final int position) {
        final Fragment fragment;

        // Example: with children [Snacks, Drinks], position 2 builds a fragment for Drinks.
        switch (position) {
            case 0:
                fragment = CategoryOfferListFragment.newInstance(category);
                break;
            default:
                final Category child = category.children.get(position - 1);
                // Stamping the parent name on the shared child object lets getOfferListNames
                // report a path such as ["Food", "Snacks"].
                child.parent = category.name;
                fragment = CategoryOfferListFragment.newInstance(child);
                break;
        }

        return fragment;
    }

    @Override
    public final int getCount() {
        // Example: three children give four pages, and null or empty children give one.
        return category.children == null || category.children.isEmpty() ? 1 :
                category.children.size() + 1;
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.category_all_tab_name);
            default:
                return category.children.get(position - 1).name;
        }
    }
}
