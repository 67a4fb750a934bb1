/*
 * One Robolectric test of spending reward points. A signed-in user enrolled in rewards with 150
 * points opens the Perks tab, waits for the celebration screen and the loaded catalogue, chooses a
 * perk and selects the $5 reward. The stub server State must then show 50 points left and
 * certificate 301 first. The certificate pager must also move to item 1.
 */
package com.elvivik.socsav.fragment.perks;

import static com.elvivik.socsav.activity.MainScreen.await;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.MainScreen;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.navigation.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class PerksSelectionFragmentTest {

    @Test
    public void aChosenRewardSpendsItsPointsAndCheckoutOpensOnTheNewCertificate() {
        State.User user = MainScreen.signedIn();
        user.rewardsEnrolled = true;
        user.points = 150;
        MainActivity main = MainScreen.open(null);
        main.selectTab(MainTab.PERKS);
        await(() -> MainScreen.top(main) instanceof PerksCelebrationFragment);
        await(() -> Model.getInstance().getRewardsCatalog()); // the selection screen lists the catalogue it finds loaded
        MainScreen.tap(main, "Choose your perk");
        await(() -> MainScreen.text(main.getWindow().getDecorView(), "$5 off your trip"));
        MainScreen.tap(main, "Select");

        // 150 - 50 = 100 is the cost this reward must deduct.
        assertEquals(50, user.points);
        assertEquals(301, user.certificates.get(0)[0]);
        ViewPager pager = await(() -> (ViewPager) main.findViewById(R.id.certificate_pager));
        // The pager is awaited first because the certificate screen appears only after the
        // selection completes.
        await(() -> pager.getCurrentItem() == 1);
    }
}
