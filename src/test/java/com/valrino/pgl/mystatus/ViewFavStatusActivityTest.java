/*
 * Drives the favourite-status screen through Robolectric, reusing the launch intent, menu tapping,
 * clipboard and share helpers from ViewStatusActivityTest. The screen shows the padded status as
 * given and copies and shares the trimmed text. Its third menu button deletes that status from the
 * store, then finishes. The delete test seeds rows through a helper opened on the activity, closes
 * it before the tap and reopens it afterwards to read what remains.
 */
package com.valrino.pgl.mystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewFavStatusActivityTest {

    private ViewFavStatusActivity launch() {
        return Robolectric.buildActivity(ViewFavStatusActivity.class,
                ViewStatusActivityTest.intent(ViewFavStatusActivity.class)).setup().get();
    }

    @Test
    public void showsStatusFromExtra() {
        ViewFavStatusActivity activity = launch();
        // The text view keeps both spaces of padding; only the menu actions trim.
        assertEquals("  Life is good  ",
                ((TextView) activity.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void copyPutsTrimmedStatusOnClipboard() {
        ViewFavStatusActivity activity = launch();
        ViewStatusActivityTest.tap(activity, "buttonOne");
        assertEquals("Life is good", ViewStatusActivityTest.clipboard(activity));
    }

    @Test
    public void shareStartsChooserForWhatsApp() throws Exception {
        // The share target is registered before launch, so the activity can find it when the
        // button is tapped.
        ViewStatusActivityTest.installWhatsApp();
        ViewFavStatusActivity activity = launch();
        ViewStatusActivityTest.tap(activity, "buttonTwo");
        ViewStatusActivityTest.assertSharedToWhatsApp(activity);
    }

    @Test
    public void deleteRemovesEveryRowOfTheStatusAndFinishesWithOk() throws Exception {
        ViewFavStatusActivity activity = launch();
        DBManagerFile db = new DBManagerFile(activity).open();
        db.createStatusEntry("Life is good", "Ann");
        db.createStatusEntry("Keep going", "Bob");
        db.createStatusEntry("Life is good", "Cy");
        db.close();

        // Two of the three seeded rows match the trimmed extra "Life is good", each under a
        // different name. Only "Keep going" should survive, so deletion matches on status text
        // alone and ignores the name.
        ViewStatusActivityTest.tap(activity, "buttonThree");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        db.open();
        assertEquals(Arrays.asList("Keep going"), db.getStatusDetails());
        db.close();
    }
}
