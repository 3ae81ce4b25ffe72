/*
 * Tests the plain status screen and holds static helpers that the favourite-screen test also
 * calls. Each test launches the activity with a padded status and name, opens the floating action
 * menu, taps a sub-button found by its tag, then checks the clipboard, the started chooser intent
 * or the database. Share tests must register the target activity in the shadow package manager
 * before launching.
 */
package com.valrino.pgl.mystatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewStatusActivityTest {

    /**
     * This is the exact expected share text: the trimmed status followed by a fixed download line,
     * with the newlines and spaces exactly as written here.
     */
    static final String SHARED = "Life is good\n Download Mix Status App. \n"
            + " https://play.google.com/store/apps/details?id=com.valrino.pgl.mystatus";

    /** Opens the floating menu with the button the activity added, then taps a sub-button. */
    static void tap(Activity activity, String tag) {
        // Only direct children of the content frame are scanned. Each FloatingActionButton found
        // there is clicked to open the menu.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatingActionButton) {
                content.getChildAt(i).performClick();
            }
        }
        // Idling the main looper lets the work posted by the menu opening run before the
        // sub-button is searched for. The second idle flushes what the tap posts before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // The search starts at the decor view, so a tagged sub-button anywhere in the window is
        // found, not only one inside the content frame.
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The status is padded so that each job's trimming shows. */
    static Intent intent(Class<? extends Activity> screen) {
        // The spaces around "Life is good" and "Ann" let a test tell the raw display apart from
        // the trimmed copy, share and stored values.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("status", "  Life is good  ").putExtra("name", " Ann ");
    }

    /** Share goes on only when WhatsApp can take a plain-text send. */
    static void installWhatsApp() throws Exception {
        // Adds a component of the com.whatsapp package whose filter takes ACTION_SEND with
        // text/plain in the DEFAULT category. That filter is what a plain-text send aimed at that
        // package needs in order to resolve.
        ComponentName share = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        ShadowPackageManager packages =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        packages.addIntentFilterForActivity(share, filter);
    }

    static void assertSharedToWhatsApp(Activity activity) {
        // Expects the next started activity to be a chooser that wraps a SEND intent. That intent
        // must be bound to the package, have type text/plain and carry exactly SHARED as its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, target.getAction());
        assertEquals("com.whatsapp", target.getPackage());
        assertEquals("text/plain", target.getType());
        assertEquals(SHARED, target.getStringExtra(Intent.EXTRA_TEXT));
    }

    static String clipboard(Activity activity) {
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads only the first item of the primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private ViewStatusActivity launch() {
        return Robolectric.buildActivity(ViewStatusActivity.class, intent(ViewStatusActivity.class))
                .setup().get();
    }

    @Test
    public void showsStatusAndNameFromExtras() {
        ViewStatusActivity activity = launch();
        assertEquals("  Life is good  ",
                ((TextView) activity.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(" Ann ", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        // The header shows a fixed greeting that does not depend on the extras.
        assertEquals("~Welcome~",
                ((TextView) activity.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void copyPutsTrimmedStatusOnClipboard() {
        ViewStatusActivity activity = launch();
        tap(activity, "buttonOne");
        assertEquals("Life is good", clipboard(activity));
    }

    @Test
    public void shareStartsChooserForWhatsApp() throws Exception {
        installWhatsApp();
        ViewStatusActivity activity = launch();
        tap(activity, "buttonTwo");
        assertSharedToWhatsApp(activity);
    }

    @Test
    public void favouriteStoresTrimmedStatusAndName() throws Exception {
        ViewStatusActivity activity = launch();
        tap(activity, "buttonThree");
        DBManagerFile db = new DBManagerFile(activity).open();
        // Exactly one row should exist after the tap, holding trimmed values: " Ann " is stored as
        // "Ann".
        assertEquals(Arrays.asList("Life is good"), db.getStatusDetails());
        assertEquals(Arrays.asList("Ann"), db.getNameDetails());
        db.close();
    }
}
