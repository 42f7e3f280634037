package success.inno.imperial.usersession;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSession {

    public static final String PREF_NAME = "UserSession";
    public static final String KEY_NAME = "name";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_PASSWORD = "password";

    private SharedPreferences pref;

    public UserSession(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    //Keeping the signed-in user
    public void createLoginSession(String name, String mobile, String password) {
        pref.edit()
                .putString(KEY_NAME, name)
                .putString(KEY_MOBILE, mobile)
                .putString(KEY_PASSWORD, password)
                .apply();
    }
}
