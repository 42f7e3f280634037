package success.inno.imperial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import success.inno.imperial.usersession.UserSession;

public class LoginTest extends AppTest {

    /** Login as the manifest launches it. */
    private Login launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Login.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Login.class, intent).setup().get();
    }

    private static void signIn(Login login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.number)).setText(mobile);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    private void registerUser(Login login, String name, String password, String mobile) throws Exception {
        run(new DataLoading_register(login, name, password, mobile));
        ShadowToast.reset();
    }

    @Test
    public void storedUserSignsInAndMainActivity1Opens() throws Exception {
        Login login = launch();
        registerUser(login, "Asha", "secret1", "9000000001");

        signIn(login, "9000000001", "secret1");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity1.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9000000001", RuntimeEnvironment.getApplication()
                .getSharedPreferences(UserSession.PREF_NAME, 0).getString(UserSession.KEY_MOBILE, null));
        assertEquals("Asha", RuntimeEnvironment.getApplication()
                .getSharedPreferences(UserSession.PREF_NAME, 0).getString(UserSession.KEY_NAME, null));
    }

    @Test
    public void unknownMobileAndWrongPasswordAreToldApart() throws Exception {
        Login login = launch();
        registerUser(login, "Ravi", "secret2", "9000000002");

        signIn(login, "9000000099", "secret2");
        assertEquals("User Not Found", waitForToast());

        ShadowToast.reset();
        signIn(login, "9000000002", "wrong-one");
        assertEquals("Passwords Don't Match", waitForToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordOfWrongLengthSetsTheFieldErrorAndSendsNothing() {
        Login login = launch();
        signIn(login, "9000000003", "abc");

        assertEquals("Password Must consist of 4 to 20 characters",
                ((EditText) login.findViewById(R.id.pass)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void registerNowOpensRegister() {
        Login login = launch();
        login.findViewById(R.id.register_now).performClick();

        assertEquals(Register.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
