package com.privador.android.sdk;

import java.io.Serializable;

/**
 * The state of one challenge transaction, carried to ChallengeFlowActivity as the intent extra
 * "transactionContext" and saved with the activity's state.
 */
public class TransactionContext implements Serializable {

    private final challenge.ChallengeRequest challengeRequest;
    private final String sdkTransactionId;
    private final String threeDSServerTransId;
    private final String acsTransId;
    private final String acsUrl;
    private final String messageVersion;
    private final byte[] sessionKey;
    /** The acsCounterAtoS expected in the next CRes. */
    private int acsCounterAtoS;
    /** The sdkCounterStoA of the next CReq. */
    private int requestCounter;
    private final long timeoutDuration;
    private final long timeoutTime;
    private final boolean secureWindow;
    private String sdkAppId;
    private String platform;
    private SecureString encryptedMessage;
    private transient TimeoutWatcher timeoutWatcher;

    public TransactionContext(challenge.ChallengeRequest challengeRequest, String sdkTransactionId,
                              String threeDSServerTransId, String acsTransId, String acsUrl,
                              String messageVersion, byte[] sessionKey, long timeoutDuration,
                              boolean secureWindow) {
        this.challengeRequest = challengeRequest;
        this.sdkTransactionId = sdkTransactionId;
        this.threeDSServerTransId = threeDSServerTransId;
        this.acsTransId = acsTransId;
        this.acsUrl = acsUrl;
        this.messageVersion = messageVersion;
        this.sessionKey = sessionKey;
        this.timeoutDuration = timeoutDuration;
        this.timeoutTime = System.currentTimeMillis() + timeoutDuration;
        this.secureWindow = secureWindow;
    }

    public challenge.ChallengeRequest getChallengeRequest() {
        return challengeRequest;
    }

    public String getSdkTransactionId() {
        return sdkTransactionId;
    }

    public String getThreeDSServerTransId() {
        return threeDSServerTransId;
    }

    public String getAcsTransId() {
        return acsTransId;
    }

    public String getAcsUrl() {
        return acsUrl;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public byte[] getSessionKey() {
        return sessionKey;
    }

    public int getAcsCounterAtoS() {
        return acsCounterAtoS;
    }

    public void setAcsCounterAtoS(int acsCounterAtoS) {
        this.acsCounterAtoS = acsCounterAtoS;
    }

    /** Returns the sdkCounterStoA for the next CReq and moves the counter on. */
    public int nextRequestCounter() {
        return requestCounter++;
    }

    /** The timeout duration in milliseconds. */
    public long getTimeoutDuration() {
        return timeoutDuration;
    }

    /** The time, in milliseconds since the epoch, at which the transaction expires. */
    public long getTimeoutTime() {
        return timeoutTime;
    }

    public boolean isSecureWindow() {
        return secureWindow;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** The last CRes as received, shown again by a recreated activity. */
    public SecureString getEncryptedMessage() {
        return encryptedMessage;
    }

    public void setEncryptedMessage(SecureString encryptedMessage) {
        this.encryptedMessage = encryptedMessage;
    }

    /** Watches this transaction from now on, in place of the watcher before it. */
    public void setTimeoutWatcher(TimeoutWatcher timeoutWatcher) {
        stopTimeoutWatcher();
        this.timeoutWatcher = timeoutWatcher;
    }

    public void stopTimeoutWatcher() {
        if (timeoutWatcher != null) {
            timeoutWatcher.stop();
        }
    }
}
