/*
 * Resolves settings per environment: each public getter passes a key to value, which puts the
 * subclass's name() in front of it and looks it up first in system properties, then in the
 * properties the constructor loaded once from the classpath. The getters that take isFrench add a
 * .fr or .en suffix through the two-argument value.
 */
package ca.zenvazo.iheartradio.environment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Server addresses and service keys of one environment, read from the settings file
 * /environment.properties as "<name>.<key>". A system property of the same full key replaces the
 * file's value, so a run can point the app at another server.
 */
public abstract class Environment {
    private static final String SETTINGS_FILE = "/environment.properties";

    /**
     * Only returned by platform(); it is not part of any key.
     */
    private final Platform platform;
    private final Properties settings = new Properties();

    protected Environment(Platform platform) {
        this.platform = platform;
        // A missing resource gives a null stream, which Properties.load rejects with
        // NullPointerException. That and a read error both become IllegalStateException, so
        // building any environment fails at once.
        InputStream in = Environment.class.getResourceAsStream(SETTINGS_FILE);
        try {
            settings.load(in);
            in.close();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("Cannot read " + SETTINGS_FILE, e);
        }
    }

    public abstract String name();

    public Platform platform() {
        return platform;
    }

    private String value(String key) {
        String fullKey = name() + "." + key;
        // Example: in STAGING, value("s3BaseUrl") reads the system property STAGING.s3BaseUrl,
        // falls back to the same key in the file, and returns null when neither has it.
        return System.getProperty(fullKey, settings.getProperty(fullKey));
    }

    private String value(String key, boolean isFrench) {
        return value(key + (isFrench ? ".fr" : ".en"));
    }

    public String iHeartBaseUrl() {
        return value("iHeartBaseUrl");
    }

    public String iHeartBasicAuthUser() {
        return value("iHeartBasicAuthUser");
    }

    public String iHeartBasicAuthPassword() {
        return value("iHeartBasicAuthPassword");
    }

    public String iHeartClientId() {
        return value("iHeartClientId");
    }

    public String secretKey() {
        return value("secretKey");
    }

    public String s3BaseUrl() {
        return value("s3BaseUrl");
    }

    public String albumCoverBaseUrl() {
        return value("albumCoverBaseUrl");
    }

    public String albumCoverApiKey() {
        return value("albumCoverApiKey");
    }

    public String gigyaApiKey() {
        return value("gigyaApiKey");
    }

    public String killswitchApiKey() {
        return value("killswitchApiKey");
    }

    public String adMobKey() {
        return value("adMobKey");
    }

    public String comScoreC2() {
        return value("comScoreC2");
    }

    public String comScorePublisherSecret() {
        return value("comScorePublisherSecret");
    }

    public String comScoreApplicationName() {
        return value("comScoreApplicationName");
    }

    /**
     * The ad unit of the app's language and screen size.
     */
    public String adUnit(boolean isFrench, boolean isTablet) {
        // adUnit(true, true) in PROD reads PROD.adUnit.tablet.fr; the screen-size part comes
        // before the language suffix.
        return value("adUnit" + (isTablet ? ".tablet" : ".phone"), isFrench);
    }

    public String preRollSize(boolean isFrench) {
        return value("preRollSize", isFrench);
    }

    public String kruxAPIKey(boolean isFrench) {
        return value("kruxAPIKey", isFrench);
    }

    public String feebackEmailAdress(boolean isFrench) {
        return value("feedbackEmailAddress", isFrench);
    }

    public enum Platform {
        ANDROID
    }
}
