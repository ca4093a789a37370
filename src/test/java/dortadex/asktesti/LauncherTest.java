/*
 * Checks that the manifest's launcher, as resolved by StartApp.launcher, is TestChooserActivity,
 * and that after setup its falGrid is backed by a FalAdapter.
 */
package dortadex.asktesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fortune2.FalAdapter;
import dortadex.asktesti.views.TestChooserActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherFromManifestShowsTheTestsThroughFalAdapter() throws Exception {
        assertEquals(TestChooserActivity.class, StartApp.launcher());
        TestChooserActivity chooser = Robolectric.buildActivity(TestChooserActivity.class).setup().get();
        GridView grid = chooser.findViewById(R.id.falGrid);
        assertTrue(grid.getAdapter() instanceof FalAdapter);
        // The adapter's list is compared with the chooser's falList by equals, which holds whether
        // or not they are the same object.
        assertEquals(chooser.falList, ((FalAdapter) grid.getAdapter()).falList);
    }
}
