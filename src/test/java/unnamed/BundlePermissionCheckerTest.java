/*
 * Stores permissions for a bundle in the BundlePermissionStore singleton and checks what
 * BundlePermissionChecker grants for it.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BundlePermissionCheckerTest {

    @Test
    public void aBundleHoldsOnlyThePermissionsGrantedToIt() {
        BundlePermissionStore.INSTANCE.putPermissions("bundle.a", Arrays.asList("camera", "contacts"), 1);
        // The last argument decides the grant: camera and contacts, put with 1, are granted, while
        // location, put with 0, is not. An unlisted permission or another bundle gets false.
        BundlePermissionStore.INSTANCE.putPermissions("bundle.a", Arrays.asList("location"), 0);

        BundlePermissionChecker checker = new BundlePermissionChecker("bundle.a");
        assertTrue(checker.checkPermission("camera"));
        assertFalse(checker.checkPermission("location"));
        assertFalse(checker.checkPermission("microphone"));
        assertFalse(new BundlePermissionChecker("bundle.b").checkPermission("camera"));
    }
}
