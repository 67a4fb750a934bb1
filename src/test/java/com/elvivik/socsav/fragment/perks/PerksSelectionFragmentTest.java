package com.elvivik.socsav.fragment.perks;

import static com.elvivik.socsav.activity.ScanActivityTest.await;
import static com.elvivik.socsav.activity.ScanActivityTest.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.ScanActivityTest;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.navigation.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PerksSelectionFragmentTest {

    @Test
    public void aChosenRewardSpendsItsPointsAndBecomesACertificateAtCheckout() throws Exception {
        State.User user = ScanActivityTest.signIn(StubServer.start());
        user.points = 150;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainTab.PERKS);
        await(() -> Model.getInstance().getRewardsCatalog() != null);
        main.showFragment(PerksSelectionFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idle();

        View row = (View) findText(main.findViewById(R.id.rewards_list), "$5 off your trip").getParent().getParent();
        row.findViewById(R.id.select_perk).performClick();
        await(() -> main.findViewById(R.id.certificate_pager) != null);

        assertEquals(50, user.points);
        assertEquals(301, user.certificates.get(0)[0]);
    }
}
