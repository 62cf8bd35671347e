/*
 * Checks that NameActivity's content holds exactly one view, of the same class as the root of
 * activity_name.
 */
package app.talrivo;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NameActivityTest {

    @Test
    public void opensWithItsLayout() {
        NameActivity activity = Robolectric.buildActivity(NameActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // Inflating the layout again without attaching it yields a fresh root whose class is
        // compared, since the view instances themselves differ.
        assertEquals(activity.getLayoutInflater().inflate(R.layout.activity_name, content, false).getClass(),
                content.getChildAt(0).getClass());
    }
}
