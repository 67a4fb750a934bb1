/*
 * Signs in a stub user with rewards enrolled and one certificate, opens the checkout tab, and
 * checks the certificate pager. The first page must show the user's barcode number and an image
 * that BarcodeRepositoryTest.decode reads back as that number. The second page must show the
 * certificate's name and terms. Each await repeats its check until the asynchronous load has
 * filled the view.
 */
package com.elvivik.socsav.fragment.checkout;

import static com.elvivik.socsav.activity.MainScreen.await;
import static com.elvivik.socsav.activity.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.MainScreen;
import com.elvivik.socsav.barcode.BarcodeRepositoryTest;
import com.elvivik.socsav.navigation.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTabFragmentTest {

    @Test
    public void myBarcodeDecodesToMyBarcodeNumberAndMyCertificatesShow() throws Exception {
        State.User user = MainScreen.signedIn();
        user.rewardsEnrolled = true;
        user.certificates.add(new long[] {301, System.currentTimeMillis()});
        MainActivity main = MainScreen.open(null);
        main.selectTab(MainTab.CHECKOUT);
        ViewPager pager = await(() -> (ViewPager) main.findViewById(R.id.certificate_pager));
        // A count of 2 means the barcode page plus the single certificate added above.
        await(() -> pager.getAdapter().getCount() == 2 && text(pager, "$5 off your trip") != null);

        // The barcode page is found as the parent of the text showing barcodeId, not by its pager
        // position.
        View barcodePage = (View) text(pager, user.barcodeId).getParent();
        // The lambda returns the image view only once it has a drawable, so await gives back a
        // view with an image ready to decode.
        ImageView image = await(() -> ((ImageView) barcodePage.findViewById(R.id.barcode_img)).getDrawable() != null
                ? (ImageView) barcodePage.findViewById(R.id.barcode_img) : null);
        assertEquals(user.barcodeId, BarcodeRepositoryTest.decode(((BitmapDrawable) image.getDrawable()).getBitmap()));

        pager.setCurrentItem(1);
        // settle lets the pager finish moving and bind the second page before its views are read.
        MainScreen.settle();
        assertEquals("$5 off your trip", ((TextView) main.findViewById(R.id.certificate_name)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.terms)).getText().toString().contains("Excludes gift cards."));
    }
}
