package challenge;

import android.app.Activity;

import org.garmeza.threeds.core.ConfigParameters;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import config.UiCustomization;

/**
 * What a caller hands the SDK to run a 3DS authentication and challenge. Only the parts the
 * challenge screens need travel with the transaction context; the launcher's parts are transient.
 */
public class ChallengeRequest implements Serializable {

    private final String notificationUrl;
    private transient WeakReference<Activity> activity;
    private final transient ChallengeListeners listeners;
    private final transient ConfigParameters configParameters;
    private final transient DsConfig dsConfig;
    private UiCustomization uiCustomization;
    private long timeout;

    public ChallengeRequest(String notificationUrl, WeakReference<Activity> activity, ChallengeListeners listeners,
                            ConfigParameters configParameters, DsConfig dsConfig) {
        this.notificationUrl = notificationUrl;
        this.activity = activity;
        this.listeners = listeners;
        this.configParameters = configParameters;
        this.dsConfig = dsConfig;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public WeakReference<Activity> getActivity() {
        return activity;
    }

    public ChallengeListeners getListeners() {
        return listeners;
    }

    public ConfigParameters getConfigParameters() {
        return configParameters;
    }

    public DsConfig getDsConfig() {
        return dsConfig;
    }

    public UiCustomization getUiCustomization() {
        return uiCustomization;
    }

    public void setUiCustomization(UiCustomization uiCustomization) {
        this.uiCustomization = uiCustomization;
    }

    /** The timeout in minutes. */
    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
