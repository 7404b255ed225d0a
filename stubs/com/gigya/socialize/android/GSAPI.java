/*
 * Stand-in for the sign-in service SDK and its accounts service (neither can be had here). It
 * answers the accounts.* requests the app sends from an account store it keeps in memory, on the
 * main thread, with the fields and error codes of the real service. Social sign-in has no provider
 * to ask: each provider signs in one fixed listener (PROVIDER_IDENTITIES), whose e-mail is known
 * except for Twitter's.
 */
package com.gigya.socialize.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.gigya.socialize.GSArray;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class GSAPI {
    static final int INVALID_PARAMETER_VALUE = 400006;
    static final int VALIDATION_ERROR = 400009;
    static final int INVALID_LOGIN_ID = 403042;
    static final int LOGIN_IDENTIFIER_EXISTS = 403043;
    static final int LOGIN_ID_NOT_FOUND = 403047;
    static final int UNIQUE_IDENTIFIER_EXISTS = 400003;
    static final int ACCOUNT_PENDING_REGISTRATION = 206001;
    static final int ACCOUNTS_LINKED = 200009;
    static final int MIN_PASSWORD_LENGTH = 6;
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** The listener each social provider signs in: provider name, then e-mail (null if not shared). */
    static final String[][] PROVIDER_IDENTITIES = {
            {"facebook", "Casey", "Listener", "casey.listener@facebook.example"},
            {"googleplus", "Robin", "Listener", "robin.listener@gmail.example"},
            {"twitter", "Sam", "Listener", null},
    };

    private static final GSAPI INSTANCE = new GSAPI();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Account> accountsByUid = new HashMap<>();
    private final Map<String, Account> pendingByRegToken = new HashMap<>();
    private Context context;

    private static class Account {
        String uid;
        String email;
        String password;
        String provider;
        GSObject profile = new GSObject();
    }

    public static GSAPI getInstance() {
        return INSTANCE;
    }

    /**
     * The real SDK uses the API key to reach the site's data on the service. This stub ignores the
     * key and only keeps the application context, which setProfilePhoto needs to write files.
     */
    public void initialize(Context context, String apiKey) {
        this.context = context.getApplicationContext();
    }

    /**
     * Ends the session kept by the SDK.
     */
    public void logout() {
    }

    public void sendRequest(String method, GSObject params, GSResponseListener listener, Object context) {
        sendRequest(method, params, listener, context, 0);
    }

    /**
     * The real SDK sends the request to the service over the network and applies the timeout. Here
     * the timeout is ignored, and the answer is computed at once on the calling thread under the
     * instance lock; only the listener call is posted to the main thread.
     */
    public void sendRequest(final String method, GSObject params, final GSResponseListener listener, final Object context, int timeout) {
        final GSResponse response = answer(method, params == null ? new GSObject() : params);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGSResponse(method, response, context);
            }
        });
    }

    /**
     * Signs in with a social provider (params: "provider").
     */
    public void login(Activity activity, GSObject params, GSResponseListener listener, Object context) {
        // The real SDK opens the provider's sign-in screen from the activity. This stub ignores
        // the activity and answers at once as socialize.login, using the fixed listener in
        // PROVIDER_IDENTITIES.
        sendRequest("socialize.login", params, listener, context);
    }

    private synchronized GSResponse answer(String method, GSObject params) {
        switch (method) {
            case "accounts.initRegistration":
                return initRegistration(new Account());
            case "accounts.register":
                return register(params);
            case "accounts.login":
                return login(params);
            case "socialize.login":
                return socialLogin(params.getString("provider", ""));
            case "accounts.finalizeRegistration":
                return finalizeRegistration(params.getString("regToken", null));
            case "accounts.resetPassword":
                return findByEmail(params.getString("loginID", null)) == null
                        ? error(LOGIN_ID_NOT_FOUND, "Login identifier not found", null) : success(null);
            case "accounts.getAccountInfo":
                return accountInfo(accountsByUid.get(params.getString("UID", "")));
            case "accounts.setAccountInfo":
                return setAccountInfo(params);
            case "accounts.setProfilePhoto":
                return setProfilePhoto(accountsByUid.get(params.getString("UID", "")), params.getString("photoBytes", ""));
            case "accounts.logout":
                return accountsByUid.containsKey(params.getString("UID", "")) ? success(null) : error(INVALID_PARAMETER_VALUE, "Unknown UID", null);
            default:
                return error(INVALID_PARAMETER_VALUE, "Unknown method " + method, null);
        }
    }

    private GSResponse initRegistration(Account pending) {
        String regToken = UUID.randomUUID().toString();
        pendingByRegToken.put(regToken, pending);
        GSObject data = new GSObject();
        data.put("regToken", regToken);
        return success(data);
    }

    private GSResponse register(GSObject params) {
        Account pending = pendingByRegToken.get(params.getString("regToken", ""));
        if (pending == null) {
            return error(INVALID_PARAMETER_VALUE, "Invalid regToken", null);
        }
        String email = params.getString("email", "");
        String password = params.getString("password", "");
        GSArray validationErrors = new GSArray();
        if (!EMAIL.matcher(email).matches()) {
            validationErrors.add(validationError("email", INVALID_PARAMETER_VALUE, "Invalid e-mail"));
        } else if (findByEmail(email) != null) {
            validationErrors.add(validationError("email", UNIQUE_IDENTIFIER_EXISTS, "E-mail already exists"));
        }
        if (password.length() < MIN_PASSWORD_LENGTH) {
            validationErrors.add(validationError("password", VALIDATION_ERROR, "Password does not meet complexity requirements"));
        }
        if (validationErrors.length() > 0) {
            GSObject data = new GSObject();
            data.put("validationErrors", validationErrors);
            return error(VALIDATION_ERROR, "Validation error", data);
        }
        pending.email = email;
        pending.password = password;
        Object profile = params.get("profile", null);
        try {
            pending.profile = profile instanceof GSObject ? (GSObject) profile : new GSObject(profile == null ? "{}" : profile.toString());
        } catch (JSONException e) {
            return error(INVALID_PARAMETER_VALUE, "Invalid profile", null);
        }
        pending.profile.put("email", email);
        return Boolean.TRUE.equals(params.get("finalizeRegistration", false))
                ? finalizeRegistration(params.getString("regToken", "")) : success(null);
    }

    private GSResponse finalizeRegistration(String regToken) {
        Account account = pendingByRegToken.remove(regToken);
        if (account == null || account.email == null) {
            return error(INVALID_PARAMETER_VALUE, "Invalid regToken", null);
        }
        account.uid = UUID.randomUUID().toString().replace("-", "");
        accountsByUid.put(account.uid, account);
        return accountInfo(account);
    }

    private GSResponse login(GSObject params) {
        Account account = findByEmail(params.getString("loginID", null));
        if (account == null || account.password == null || !account.password.equals(params.getString("password", null))) {
            return error(INVALID_LOGIN_ID, "Invalid LoginID", null);
        }
        if ("link".equals(params.getString("loginMode", null))) {
            Account pending = pendingByRegToken.remove(params.getString("regToken", ""));
            if (pending == null) {
                return error(INVALID_PARAMETER_VALUE, "Invalid regToken", null);
            }
            account.provider = pending.provider;
            GSObject data = new GSObject();
            data.put("UID", account.uid);
            return error(ACCOUNTS_LINKED, "Accounts linked", data);
        }
        return accountInfo(account);
    }

    private GSResponse socialLogin(String provider) {
        for (String[] identity : PROVIDER_IDENTITIES) {
            if (identity[0].equals(provider.toLowerCase())) {
                for (Account account : accountsByUid.values()) {
                    if (provider.equalsIgnoreCase(account.provider)) {
                        return accountInfo(account);
                    }
                }
                Account pending = new Account();
                pending.provider = identity[0];
                pending.profile.put("firstName", identity[1]);
                pending.profile.put("lastName", identity[2]);
                GSObject data = initRegistration(pending).getData();
                data.put("profile", pending.profile);
                if (identity[3] != null) {
                    pending.profile.put("email", identity[3]);
                    if (findByEmail(identity[3]) != null) {
                        data.put("loginID", identity[3]);
                        return error(LOGIN_IDENTIFIER_EXISTS, "Login identifier exists", data);
                    }
                }
                return error(ACCOUNT_PENDING_REGISTRATION, "Account pending registration", data);
            }
        }
        return error(INVALID_PARAMETER_VALUE, "Unknown provider " + provider, null);
    }

    private GSResponse setAccountInfo(GSObject params) {
        String regToken = params.getString("regToken", null);
        Account account = regToken != null ? pendingByRegToken.get(regToken) : accountsByUid.get(params.getString("UID", ""));
        if (account == null) {
            return error(INVALID_PARAMETER_VALUE, "Unknown account", null);
        }
        if (params.containsKey("newPassword")) {
            if (!params.getString("password", "").equals(account.password)) {
                return error(INVALID_LOGIN_ID, "Invalid password", null);
            }
            String newPassword = params.getString("newPassword", "");
            if (newPassword.length() < MIN_PASSWORD_LENGTH) {
                return error(VALIDATION_ERROR, "Password does not meet complexity requirements", null);
            }
            account.password = newPassword;
        }
        Object profile = params.get("profile", null);
        if (profile instanceof GSObject) {
            GSObject changes = (GSObject) profile;
            String email = changes.getString("email", account.profile.getString("email", null));
            Account owner = findByEmail(email);
            if (owner != null && owner != account) {
                return error(LOGIN_IDENTIFIER_EXISTS, "Login identifier exists", null);
            }
            for (String key : new String[]{"firstName", "lastName", "email", "gender", "zip", "birthDay", "birthMonth", "birthYear"}) {
                if (changes.containsKey(key)) {
                    account.profile.put(key, changes.get(key, null));
                }
            }
            account.email = email;
        }
        return success(null);
    }

    private GSResponse setProfilePhoto(Account account, String photoBytes) {
        if (account == null || context == null) {
            return error(INVALID_PARAMETER_VALUE, "Unknown account", null);
        }
        File photo = new File(context.getFilesDir(), "profile-photo-" + account.uid + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.decode(photoBytes, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            return error(INVALID_PARAMETER_VALUE, "Invalid photo", null);
        }
        account.profile.put("photoURL", photo.toURI().toString());
        return success(null);
    }

    private GSResponse accountInfo(Account account) {
        if (account == null) {
            return error(INVALID_PARAMETER_VALUE, "Unknown account", null);
        }
        GSObject data = new GSObject();
        data.put("UID", account.uid);
        data.put("profile", account.profile);
        data.put("isVerified", true);
        return success(data);
    }

    private Account findByEmail(String email) {
        for (Account account : accountsByUid.values()) {
            if (account.email != null && account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    private static GSObject validationError(String fieldName, int errorCode, String message) {
        GSObject error = new GSObject();
        error.put("fieldName", fieldName);
        error.put("errorCode", errorCode);
        error.put("message", message);
        return error;
    }

    private static GSResponse success(GSObject data) {
        GSObject result = data == null ? new GSObject() : data;
        result.put("statusCode", 200);
        result.put("errorCode", 0);
        return new GSResponse(0, null, result);
    }

    private static GSResponse error(int errorCode, String message, GSObject data) {
        GSObject result = data == null ? new GSObject() : data;
        result.put("statusCode", errorCode / 1000);
        result.put("errorCode", errorCode);
        result.put("errorMessage", message);
        return new GSResponse(errorCode, message, result);
    }
}
