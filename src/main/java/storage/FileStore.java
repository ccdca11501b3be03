package storage;

import java.io.File;

/** A directory that holds marker and cache files. */
public final class FileStore {
    public final File rootDir;

    public FileStore(File rootDir) {
        this.rootDir = rootDir;
    }
}
