/*
 * Builds a ComponentRuntime from two library-version components, one fixed and one computed from
 * the Context supplied to the runtime. It then checks that LibraryUserAgent joins them as
 * name/version pairs and adds entries from a VersionRegistry.
 */
package library.version;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import component.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LibraryUserAgentTest {

    @Test
    public void userAgentListsComponentAndRegisteredVersions() {
        Context context = RuntimeEnvironment.getApplication();
        // The Context in the map is what the second component receives as c to read
        // targetSdkVersion.
        ComponentRuntime runtime = new ComponentRuntime(Arrays.asList(
                LibraryVersionComponents.libraryVersionComponent("fire-core", "20.4.2"),
                LibraryVersionComponents.libraryVersionComponentWithContext("android-target-sdk",
                        c -> String.valueOf(c.getApplicationInfo().targetSdkVersion))),
                Map.of(Context.class, context));
        VersionRegistry registry = new VersionRegistry();
        LibraryUserAgent userAgent = new LibraryUserAgent(runtime.getAll(LibraryVersionInfo.class), registry);
        // Pairs are separated by single spaces, in component order.
        String fixed = "fire-core/20.4.2 android-target-sdk/" + context.getApplicationInfo().targetSdkVersion;
        assertEquals(fixed, userAgent.getUserAgent());

        // Adding to the registry after the agent was built still changes the next result, so the
        // registry is read on each getUserAgent call, after the component versions.
        registry.versions.add(new LibraryVersion("kotlin", "1.9.0"));
        assertEquals(fixed + " kotlin/1.9.0", userAgent.getUserAgent());
    }
}
