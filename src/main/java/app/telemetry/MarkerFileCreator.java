/*
 * Creates an empty marker file, named by name, inside a FileStore's rootDir. An IOException is
 * logged instead of thrown.
 */
package app.telemetry;

import android.util.Log;

import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import storage.FileStore;

import java.io.File;
import java.io.IOException;

public final class MarkerFileCreator {
    /**
     * Both fields are typed Object so either constructor can fill them; run casts them back to
     * FileStore and String.
     */
    public final Object name;
    public final Object target;

    public MarkerFileCreator(AppMeasurementDynamiteService service, x0_2 listener) {
        this.target = service;
        this.name = listener;
    }

    public final void run() {
        Object markerName = this.name;
        try {
            FileStore fileStore = (FileStore) this.target;
            String fileName = (String) markerName;
            fileStore.getClass();
            // createNewFile leaves an existing file alone and returns false, so a repeated run
            // does no harm.
            new File(fileStore.rootDir, fileName).createNewFile();
        } catch (IOException exception) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) markerName), exception);
        }
    }

    public MarkerFileCreator(FileStore fileStore, String markerName) {
        this.name = markerName;
        this.target = fileStore;
    }
}
