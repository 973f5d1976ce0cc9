/*
 * Checks the contact avatar helper. It chooses one of five default heads from a name's hash, and
 * it sets that head at once. When a photo path is given, it then loads the photo into the same
 * view in place of the head.
 */
package com.evberio.clm.ui.contacts;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserHeaderHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aNameAlwaysGetsTheSameOfTheFiveHeads() {
        // "张伟".hashCode() = 775167 -> index 2; "Michael".hashCode() = -1575976441 -> index 1.
        assertEquals(R.drawable.ic_contact_head03, UserHeaderHelper.getDefaultHeadResId("张伟"));
        assertEquals(R.drawable.ic_contact_head02, UserHeaderHelper.getDefaultHeadResId("Michael"));
        // A separate String with the same text gets the same head, so the choice depends on the
        // text, not on which object is passed.
        assertEquals(R.drawable.ic_contact_head02, UserHeaderHelper.getDefaultHeadResId(new String("Michael")));
    }

    @Test
    public void withoutPhotoTheNameHeadIsSetAndAnEmptyNameGetsTheFirst() {
        ImageView view = new ImageView(context);
        // With no photo path, only the head chosen from the name is set.
        UserHeaderHelper.displayUserHeadWithName(context, view, null, "Michael");
        assertEquals(R.drawable.ic_contact_head02, shownResId(view));

        // An empty name maps to the first head, since an empty string's hash is 0.
        UserHeaderHelper.displayUserHeadWithName(context, view, "", "");
        assertEquals(R.drawable.ic_contact_head01, shownResId(view));
    }

    @Test
    public void withPhotoThePhotoIsLoadedIntoTheView() {
        ImageView view = new ImageView(context);
        // Gives the view a fixed size without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(24, 24));
        // The path is relative to the module's working directory, so the test finds the file only
        // when it runs from there.
        String photo = new File("src/main/res/drawable/icon_header_man.png").getAbsolutePath();

        UserHeaderHelper.displayUserHeadWithName(context, view, photo, "张伟");
        // The name's head shows while the photo loads, then the photo replaces it.
        assertEquals(R.drawable.ic_contact_head03, shownResId(view));
        TestSupport.idleUntil(() -> view.getDrawable() != null
                && shownResId(view) != R.drawable.ic_contact_head03, "photo shown");
    }

    /**
     * Robolectric's drawable shadow records the resource a drawable came from, which is how the
     * test identifies the head that is shown.
     */
    private static int shownResId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
