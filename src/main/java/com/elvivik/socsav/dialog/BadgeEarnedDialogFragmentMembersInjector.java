/*
 * Dagger members injector that fills the badge-earned dialog's soundPlayer field from a provider,
 * asking the provider for a value on each injectMembers call.
 */
package com.elvivik.socsav.dialog;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.elvivik.socsav.sound.SoundPlayer;

public final class BadgeEarnedDialogFragmentMembersInjector implements MembersInjector<BadgeEarnedDialogFragment> {
  private final Provider<SoundPlayer> sessionProvider;

  @Override
  public final void injectMembers(BadgeEarnedDialogFragment instance) {
    // A null target fails fast with a NullPointerException instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.soundPlayer = sessionProvider.get();
  }

  private BadgeEarnedDialogFragmentMembersInjector(Provider<SoundPlayer> sessionProvider) {  
      // The null check is an assert, so it only runs when assertions are enabled.
      assert sessionProvider != null;
      this.sessionProvider = sessionProvider;  
  }

  public static MembersInjector<BadgeEarnedDialogFragment> create(Provider<SoundPlayer> sessionProvider) {  
      return new BadgeEarnedDialogFragmentMembersInjector(sessionProvider);  
  }

}
