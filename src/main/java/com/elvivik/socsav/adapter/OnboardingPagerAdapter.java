/*
 * Supplies the three onboarding pages to a ViewPager. Position 0 is the choose page, 1 the scan
 * page and 2 the save page; each is a new OnboardingPageFragment subclass.
 */
package com.elvivik.socsav.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elvivik.socsav.fragment.onboard.OnboardingChooseFragment;
import com.elvivik.socsav.fragment.onboard.OnboardingPageFragment;
import com.elvivik.socsav.fragment.onboard.OnboardingSaveFragment;
import com.elvivik.socsav.fragment.onboard.OnboardingScanFragment;

public final class OnboardingPagerAdapter extends FragmentPagerAdapter {

    public OnboardingPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        OnboardingPageFragment fragment;
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
        // so creating a new instance here is expected.
        switch (position) {
            case 0:
                fragment = new OnboardingChooseFragment();
                break;
            case 1:
                fragment = new OnboardingScanFragment();
                break;
            case 2:
                fragment = new OnboardingSaveFragment();
                break;
            default:
                // Positions outside 0 to 2 throw; getCount returns 3, which keeps the pager inside
                // that range.
                throw new IndexOutOfBoundsException("Unknown position " + position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
