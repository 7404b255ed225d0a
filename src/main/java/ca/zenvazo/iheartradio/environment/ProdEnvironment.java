/*
 * Supplies the PROD prefix, so settings come from keys starting with "PROD.".
 */
package ca.zenvazo.iheartradio.environment;

/**
 * The production servers and keys.
 */
public class ProdEnvironment extends Environment {
    public ProdEnvironment(Platform platform) {
        super(platform);
    }

    @Override
    public String name() {
        return "PROD";
    }
}
