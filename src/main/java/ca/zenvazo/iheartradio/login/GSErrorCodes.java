/*
 * Gigya error codes as int constants, compared with GSResponse.getErrorCode(); the private
 * constructor stops the class from being instantiated.
 */
package ca.zenvazo.iheartradio.login;

public final class GSErrorCodes {
    public static final int ACCOUNTS_LINKED = 200009;

    public static final int ACCOUNT_PENDING_REGISTRATION = 206001;

    public static final int ACCOUNT_PENDING_VERIFICATION = 206002;

    public static final int IDENTIFIER_EXISTS = 403043;

    public static final int UID_NOT_FOUND = 900001;

    public static final int PERMISSION_REQUIRED = 900002;

    public static final int NO_INTERNET = 500026;

    public static final int SUCCESS = 0;


    private GSErrorCodes() {

    }

}
