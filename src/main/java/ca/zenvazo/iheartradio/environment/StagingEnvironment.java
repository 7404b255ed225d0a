/*
 * Supplies the STAGING prefix, so settings come from keys starting with "STAGING.".
 */
package ca.zenvazo.iheartradio.environment;

/**
 * The staging servers and keys.
 */
public class StagingEnvironment extends Environment {
    public StagingEnvironment(Platform platform) {
        super(platform);
    }

    @Override
    public String name() {
        return "STAGING";
    }
}
