package org.garmeza.threeds.core;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Holds one directory server's key and certificate data. ConfigParameters keys servers by getId at
 * insertion, so the id should be set before adding.
 */
public class DirectoryServer {
    private String id;
    private String publicKeyId;
    private String publicKeyJwk;
    private String caCertificatePem;
    private Bitmap dsLogo;

    /**
     * Optional. The shorter constructors leave it null.
     */
    private String fallbackCaCertificatePem;

    /**
     * Leaves every field null until the setters are called.
     */
    public DirectoryServer() {
        // make default contructor
    }

    /**
     * Gets the CA Certificate in PEM format
     *
     * @return CA Certificate in PEM format
     */
    public String getCaCertificatePem() {
        return caCertificatePem;
    }

    /**
     * Gets the DS logo
     *
     * @return The DS logo
     */
    public Bitmap getDsLogo() {
        return dsLogo;
    }

    /**
     * Gets the fallback CA Certificate in PEM format, may be null
     *
     * @return CA Certificate in PEM format
     */
    @Nullable
    public String getFallbackCaCertificatePem() {
        return fallbackCaCertificatePem;
    }

    /**
     * Gets the DS identifier.
     *
     * @return the DS identifier
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the Public Key identifier.
     *
     * @return the Public Key identifier
     */
    public String getPublicKeyId() {
        return publicKeyId;
    }

    /**
     * Gets the Public Key in JWK format.
     *
     * @return the Public Key in JWK format
     */
    public String getPublicKeyJwk() {
        return publicKeyJwk;
    }

    /**
     * Sets the CA Certificate in PEM format.
     *
     * @param caCertificatePem the CA Certificate in PEM format
     */
    public void setCaCertificatePem(String caCertificatePem) {
        this.caCertificatePem = caCertificatePem;
    }

    /**
     * Sets the DS logo.
     *
     * @param dsLogo the DS logo
     */
    public void setDsLogo(Bitmap dsLogo) {
        // Stores the Bitmap reference as given, without copying.
        this.dsLogo = dsLogo;
    }


    /**
     * Sets the fallback CA Certificate in PEM format
     *
     * @param fallbackCaCertificatePem the fallback CA Certificate in PEM format
     */
    public void setFallbackCaCertificatePem(@Nullable String fallbackCaCertificatePem) {
        this.fallbackCaCertificatePem = fallbackCaCertificatePem;
    }

    /**
     * Sets the DS identifier.
     *
     * @param id the DS identifier
     */
    public void setId(String id) {
        // Changing the id after the server was added to ConfigParameters does not re-key that map
        // entry.
        this.id = id;
    }

    /**
     * Sets the Public Key identifier.
     *
     * @param keyId the Public Key identifier
     */
    public void setPublicKeyId(String keyId) {
        this.publicKeyId = keyId;
    }

    /**
     * Sets the Public Key in JWK format.
     *
     * @param publicKey the Public Key in JWK format
     */
    public void setPublicKeyJwk(String publicKey) {
        this.publicKeyJwk = publicKey;
    }

    /**
     * Constructor
     *
     * @param id the DS identifier
     * @param publicKeyJwk the DS Public Key in JWK format
     * @param caCertificatePem the DS CA Certificate in PEM format
     */
    public DirectoryServer(String id, String publicKeyJwk, String caCertificatePem) {
        this(id, null, publicKeyJwk, caCertificatePem);
    }

    /**
     * Constructor
     *
     * @param id the DS identifier
     * @param publicKeyId the DS Public Key identifier
     * @param publicKeyJwk the DS Public Key in JWK format
     * @param caCertificatePem the DS CA Certificate in PEM format
     */
    public DirectoryServer(String id, String publicKeyId, String publicKeyJwk, String caCertificatePem) {
        // Delegates with both the logo and the fallback certificate left null.
        this(id, publicKeyId, publicKeyJwk, caCertificatePem, null, null);
    }

    /**
     * Constructor
     *
     * @param id               the DS identifier
     * @param publicKeyId      the DS Public Key identifier
     * @param publicKeyJwk     the DS Public Key in JWK format
     * @param caCertificatePem the DS CA Certificate in PEM format
     * @param dsLogo           the DS logo
     */
    public DirectoryServer(String id, String publicKeyId, String publicKeyJwk, String caCertificatePem, Bitmap dsLogo) {
        // Delegates with the fallback certificate left null.
        this(id, publicKeyId, publicKeyJwk, caCertificatePem, dsLogo, null);
    }

    /**
     * Constructor
     *
     * @param id                         the DS identifier
     * @param publicKeyId                the DS Public Key identifier
     * @param publicKeyJwk               the DS Public Key in JWK format
     * @param caCertificatePem           the DS CA Certificate in PEM format
     * @param dsLogo                     the DS logo
     * @param fallbackCaCertificatePem   the DS fallback CA Certificate in PEM format
     */
    public DirectoryServer(String id, String publicKeyId, String publicKeyJwk, String caCertificatePem, Bitmap dsLogo, String fallbackCaCertificatePem) {
        // Stores the values as given. The JWK and PEM strings are not parsed or checked here.
        this.id = id;
        this.publicKeyId = publicKeyId;
        this.publicKeyJwk = publicKeyJwk;
        this.caCertificatePem = caCertificatePem;
        this.dsLogo = dsLogo;
        this.fallbackCaCertificatePem = fallbackCaCertificatePem;
    }
}
