package com.MelvaRex;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.SplashActivity;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.SprinklPrefManager;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * A job run from the app's start against the servers' stand-in: launches SplashActivity as the
 * launcher does and drives the screens with {@link AppDriver}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    protected final AppDriver app = new AppDriver();

    /** The device's networks report their type names, as a phone's do (Robolectric leaves them null). */
    @Before
    public void nameNetworks() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName",
                    network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /**
     * ButterKnife's clicks come back on once the main looper runs; a test that ended right after
     * one left them off for the tests after it.
     */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Opens the app from the launcher. */
    protected SplashActivity launch() {
        return app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * A user who signed up with e-mail earlier and comes back: known to the backend and stored on
     * the device as sign-in leaves it. Opens the app and returns the main screen it reaches.
     */
    protected MainActivity launchSignedIn() throws Exception {
        String id = new JSONObject(backend("get_user_id/", null)).getString("user_id");
        backend("insert_user_details/", "user_id=" + id + "&first_name=Asha&last_name=Rao&email_id=asha@example.com"
                + "&password=secret123&signup_source=Email%20ID&gender=1&age=30&is_vegetarian=false");
        UserMain user = new UserMain();
        user.setUserId(id);
        user.setUserName("Asha");
        user.setUserLastName("Rao");
        user.setEmailId("asha@example.com");
        user.setSignUpSource("Email ID");
        SprinklPrefManager.saveUser(user);
        SprinklPrefManager.saveUserLoggedIn(true);
        SprinklPrefManager.saveAppOpenedFirstTimeBool(false);
        launch();
        return app.next(MainActivity.class);
    }

    /**
     * The phone has an Android id, as a real one does (Robolectric leaves it unset), other than the
     * one an account was registered from.
     */
    protected static void useAnotherPhone() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-2");
    }

    /** The backend's record of the account once this phone has posted it again after signing in. */
    protected static JSONObject repostedUser(final String email, final String source) throws Exception {
        AppDriver.waitUntil("the account posted from this phone", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return user(email, source).getString("mac_address").equals("phone-2");
            }
        });
        return user(email, source);
    }

    /** The backend's user of that e-mail and sign-up source: its id "pk" and its "fields". */
    protected static JSONObject user(String email, String source) throws Exception {
        JSONObject user = new JSONObject(backend("get_user_id/" + email + "/" + source + "/", null))
                .getJSONArray("user_obj").getJSONObject(0);
        user.getJSONObject("fields").put("pk", user.getString("pk"));
        return user.getJSONObject("fields");
    }

    /** Calls the stand-in backend as the app does (a form POST when a body is given); returns the body. */
    protected static String backend(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://backend.example/mfb_v1/" + path).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return body.toString("UTF-8");
    }
}
