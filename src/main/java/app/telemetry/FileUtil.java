package app.telemetry;

import java.io.File;

public final class FileUtil {
    public static boolean createParentDirs(File file) {
        if (file == null) {
            return false;
        }
        if (file.getAbsoluteFile() == null) {
            return false;
        }
        File parentFile = file.getParentFile();
        // A path with no parent directory needs nothing created.
        if (parentFile == null) {
            return true;
        }
        // mkdirs() returns false when the directory already exists, so isDirectory() counts that
        // as success.
        if (parentFile.mkdirs() || parentFile.isDirectory()) {
            return true;
        }
        "Unable to create persistent dir: ".concat(String.valueOf(parentFile));
        return false;
    }

    public static boolean deleteDirectory(File file) {
        // Anything that is not a directory returns false; files inside are deleted, and the walk
        // stops at the first child that fails.
        if (!file.isDirectory()) {
            return false;
        }
        for (String name : file.list()) {
            File child = new File(file, name);
            if (!(child.isDirectory() ? deleteDirectory(child) : child.delete())) {
                return false;
            }
        }
        return file.delete();
    }
}
