package com.elvivik.socsav.fragment.checkout;

import static com.elvivik.socsav.activity.ScanActivityTest.await;
import static com.elvivik.socsav.activity.ScanActivityTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.ScanActivityTest;
import com.elvivik.socsav.barcode.BarcodeRepositoryTest;
import com.elvivik.socsav.navigation.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTabFragmentTest {

    @Test
    public void myBarcodeDecodesToMyBarcodeNumberAndMyCertificatesShow() throws Exception {
        State.User user = ScanActivityTest.signIn(StubServer.start());
        user.certificates.add(new long[] {301, System.currentTimeMillis()});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainTab.CHECKOUT);
        await(() -> main.findViewById(R.id.certificate_pager) != null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.certificate_pager);
        await(() -> pager.getAdapter().getCount() == 2 && findText(pager, "$5 off your trip") != null);

        TextView number = findText(pager, user.barcodeId);
        ImageView image = (ImageView) ((android.view.View) number.getParent()).findViewById(R.id.barcode_img);
        await(() -> image.getDrawable() != null);
        assertEquals(user.barcodeId, BarcodeRepositoryTest.decode(((BitmapDrawable) image.getDrawable()).getBitmap()));

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$5 off your trip", ((TextView) main.findViewById(R.id.certificate_name)).getText().toString());
        assertNotNull(findText(main.findViewById(R.id.certificate_detail_container), "Excludes gift cards."));
    }
}
