/*
 * Declares the hooks a job service forwards: handling an intent, and starting and stopping jobs.
 */
package app.telemetry;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallbacks {
    
    void handleIntent(Intent intent);
    
    boolean stopJob(int jobId);
    
    void startJob(JobParameters params);
}
