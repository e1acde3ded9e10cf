/*
 * Checks that FileUtil.deleteDirectory removes a whole tree that still holds a file, after
 * FileUtil.createParentDirs has made the missing sub folder so the file can be created two levels
 * below the temporary root.
 */
package app.telemetry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class FileUtilTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void deleteDirectoryRemovesATreeHoldingFiles() throws Exception {
        File root = temp.newFolder("root");
        File file = new File(root, "sub/data.bin");
        assertTrue(FileUtil.createParentDirs(file));
        assertTrue(file.createNewFile());
        assertTrue(FileUtil.deleteDirectory(root));
        assertFalse(root.exists());
    }
}
