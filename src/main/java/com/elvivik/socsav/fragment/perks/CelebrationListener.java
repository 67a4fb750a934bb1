/*
 * Single callback, implemented by PerksTabFragment, that asks the implementer to show its
 * celebration screen.
 */
package com.elvivik.socsav.fragment.perks;

public interface CelebrationListener {
    void showCelebration();
}
