package challenge;

import android.app.Activity;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.privador.android.sdk.UiCustomizer;

import org.garmeza.threeds.core.ConfigParameters;
import org.garmeza.threeds.core.ui.ButtonType;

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

    /** The challenge's activity; the customization's theme goes on it before it sets its content. */
    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (uiCustomization != null && uiCustomization.getThemeResId() != 0) {
            activity.setTheme(uiCustomization.getThemeResId());
        }
    }

    public void customizeButton(Button button, ButtonType buttonType) {
        new UiCustomizer(activity.get(), uiCustomization).customizeButton(button, buttonType);
    }

    /** Puts the customization's header text on the activity's action bar. */
    public void applyTheme(Activity activity) {
        if (uiCustomization != null && uiCustomization.toolbarCustomization().getHeaderText() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().setTitle(uiCustomization.toolbarCustomization().getHeaderText());
        }
    }
}
