/*
 * Declares the remote interface, extending IInterface, through which clients reach the measurement
 * service; sixteen of its twenty methods take an AppInfo, while four work from plain strings,
 * flags and a timestamp instead.
 */
package app.measurement.bridge;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IAppMeasurementService extends IInterface {
    void deleteAppInstanceData(AppInfo data);

    String getAppInstanceId(AppInfo data);

    List getConditionalUserProperties(String first, String second, AppInfo data);

    List getFilteredEvents(AppInfo data, Bundle bundle);

    /**
     * Takes a third string where getUserPropertiesFiltered takes an AppInfo.
     */
    List getUserProperties(String first, String second, String third);

    List getUserPropertiesFiltered(String first, String second, boolean flag, AppInfo data);

    List getUserPropertyHistory(String first, String second, String third, boolean flag);

    void initialize(AppInfo data);

    void logEventWithTimestamp(long timestamp, String first, String second, String third);

    void registerEventListener(EventListener listener, AppInfo data);

    void setConditionalUserProperty(PropertyParcel property, AppInfo data);

    void updateConsent(AppInfo data);

    InfoParcel requestInfo(AppInfo data);

    void logEvent(EventParcel event, AppInfo data);

    /**
     * The only method returning raw bytes; it takes a name string rather than an AppInfo.
     */
    byte[] encodeEvent(EventParcel event, String name);

    void applyParameters(AppInfo data, Bundle bundle);

    void resetData(AppInfo data);

    void refreshState(AppInfo data);

    void syncAppInfo(AppInfo data);

    void reportAppInfo(AppInfo data);
}
