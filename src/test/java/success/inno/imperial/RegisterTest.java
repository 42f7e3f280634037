package success.inno.imperial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendRunner;

public class RegisterTest extends AppTest {

    private static Register typeIn(String name, String mobile, String password) {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        ((EditText) register.findViewById(R.id.name)).setText(name);
        ((EditText) register.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) register.findViewById(R.id.password)).setText(password);
        return register;
    }

    @Test
    public void newUserRegistersGoesBackAndSignsIn() throws Exception {
        Register register = typeIn("Meera", "9100000001", "pass1234");
        register.findViewById(R.id.register_button).performClick();

        assertEquals("User Registred Successfully", waitForToast());
        boolean stored = false;
        for (Map<String, String> user : backend.users.values()) {
            stored |= user.get("mobile").equals("9100000001") && user.get("name").equals("Meera")
                    && user.get("password").equals("pass1234");
        }
        assertTrue(stored);

        register.findViewById(R.id.login_now).performClick();
        Intent back = shadowOf(register).getNextStartedActivity();
        assertEquals(Login.class.getName(), back.getComponent().getClassName());
        Login login = Robolectric.buildActivity(Login.class, back).setup().get();
        assertEquals("9100000001", ((EditText) login.findViewById(R.id.number)).getText().toString());

        ((EditText) login.findViewById(R.id.pass)).setText("pass1234");
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity1.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRegistrationShowsTheFailure() throws Exception {
        Register register = typeIn("Kiran", "9100000002", "pass5678");
        try {
            BackendRunner.stopBackend();
            register.findViewById(R.id.register_button).performClick();
            assertEquals("User does not Added Properly", waitForToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            BackendRunner.failBackend();
            ShadowToast.reset();
            register.findViewById(R.id.register_button).performClick();
            assertEquals("User does not Added Properly", waitForToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            BackendRunner.backend();
        }
    }
}
