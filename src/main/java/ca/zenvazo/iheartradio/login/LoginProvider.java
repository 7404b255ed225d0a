package ca.zenvazo.iheartradio.login;

/**
 * The social networks an account can sign in with, by the name the sign-in service knows them.
 */
public enum LoginProvider {
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    GOOGLEPLUS("googleplus");

    private final String providerName;

    LoginProvider(String providerName) {
        this.providerName = providerName;
    }

    public String providerName() {
        return providerName;
    }
}
