/*
 * Checks that the app starts under Robolectric as MelneNiaApp, with its app_name resource loaded,
 * in the unpaid state.
 */
package com.melnenia.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;



import com.zenrilix.melnenia.ai.generator.anime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithItsResourcesAndUnpaid() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MelneNiaApp);
        assertEquals("Melnenia AI",
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // isVip and purchaseSucceeded must be the very same object, and proStatus starts as FALSE.
        assertSame(MelneNiaApp.isVip, MelneNiaApp.purchaseSucceeded);
        assertEquals(Boolean.FALSE, MelneNiaApp.proStatus.getValue());
    }
}
