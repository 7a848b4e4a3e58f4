// Stand-in for the crash reporter's file store; rootDir is the folder its files live in.
package crashlytics;

import java.io.File;

public final class SettingsFileStore {
    public final File rootDir;

    public SettingsFileStore(File rootDir) {
        this.rootDir = rootDir;
    }
}
