/*
 * Declares what callers use to read time and identifiers, read and change conditional and regular
 * user properties, set consent and a minimum session duration, and log events whose payloads
 * travel in Bundle objects.
 */
package app.telemetry;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementApi {
    
    long getCurrentTime();
    
    String getAppInstanceId();
    
    String getOrigin();
    
    String getAppId();
    
    String getGmpAppId();
    
    int getMaxUserProperties(String appId);
    
    void clearConditionalUserProperty(String eventName);
    
    List getConditionalUserProperties(String appId, String origin);
    
    void setMinimumSessionDuration(String eventName);
    
    void setConditionalUserProperty(Bundle bundle, String origin, String name);
    
    Map getUserProperties(String appId, String name, boolean includeAll);
    
    void setConsentSettings(Bundle bundle);
    
    void logEvent(Bundle bundle, String origin, String name);
}
