/*
 * Loads the whitelist, then checks URLs by host: a listed host and a subdomain of one pass, while
 * an unlisted host, text that is not a URL and the empty string fail.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mini-app runtime's domain whitelist: the default hosts and their subdomains pass, look-alikes do not. */
@RunWith(RobolectricTestRunner.class)
public class DomainWhitelistTest {

    @Test
    public void defaultHostsAndTheirSubdomainsPassOthersDoNot() {
        DomainWhitelist.loadWhitelist();
        assertTrue(DomainWhitelist.isWhitelisted("https://static.example/app.js"));
        assertTrue(DomainWhitelist.isWhitelisted("https://cdn.assets.example/logo.png"));
        // This host ends with a listed host's name but has no dot before it, and it is refused.
        assertFalse(DomainWhitelist.isWhitelisted("https://badassets.example/logo.png"));
        assertFalse(DomainWhitelist.isWhitelisted("https://other.example/"));
        assertFalse(DomainWhitelist.isWhitelisted("not a url"));
        assertFalse(DomainWhitelist.isWhitelisted(""));
    }
}
