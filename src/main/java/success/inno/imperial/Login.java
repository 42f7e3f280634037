/*
 * Login screen that checks the mobile number and password locally, sends them through a Volley
 * LoginRequest, and on success stores the returned user in a UserSession and opens MainActivity1.
 * onCreate wires up the views and prefills the number from an email extra when the launching
 * intent carries one. It also creates the session and the request queue before either click
 * handler can run. The login click validates the input, shows a non-cancellable spinner and queues
 * the request tagged TAG. The success and error callbacks both dismiss that spinner before
 * reporting.
 */
package success.inno.imperial;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

import success.inno.imperial.networksync.LoginRequest;
import success.inno.imperial.usersession.UserSession;

public class Login extends AppCompatActivity {

    private EditText edtmobile;
    private EditText edtpass;
    private String mobile;
    private String pass;
    private TextView registernow;
    private TextView appname;
    private TextView forgotpass;
    /**
     * The tag is set on each login request, so pending login requests can be cancelled as a group
     * with RequestQueue.cancelAll(TAG).
     */
    public static final String TAG = "MyTag";
    private String check;
    private RequestQueue requestQueue;
    private int cartcount;
    private int wishlistcount;
    private String sessionmobile;
    //Session Manager Class
    private UserSession session;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Log.e("Login CheckPoint", "LoginActivity started");

        //Setting Custom Font for App Name
        Typeface typeface = ResourcesCompat.getFont(this, R.font.blacklist);
        appname = findViewById(R.id.appname);
        appname.setTypeface(typeface);

        //Reference Varables with Their Ids
        edtmobile = findViewById(R.id.number);
        edtpass = findViewById(R.id.pass);

        /*
        Receiving Bundle Extras if Set by Previous Activities
        */
        Bundle extras = getIntent().getExtras();
        // This only runs when the launching intent carried extras; the value stored under the
        // email key goes into the mobile field, and if that key is missing the value is null,
        // which setText shows as empty text.
        if (extras != null) {
            String value = extras.getString("email");
            edtmobile.setText(value);
        }

        //Creating Session
        session = new UserSession(getApplicationContext());

        //Instantiating Request Queue
        requestQueue = Volley.newRequestQueue(this);

        //Login Page Registration link
        registernow = findViewById(R.id.register_now);
        registernow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes the login screen, so going back from registration does not return
                // here.
                startActivity(new Intent(Login.this, Register.class));
                finish();
            }
        });

        Button login_btn = findViewById(R.id.login_button);
        login_btn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                /*
                When Login Button is Clicked, Writing Validations and Creating a POST request
                 */
                mobile = edtmobile.getText().toString();
                pass = edtpass.getText().toString();

                // Validation stops at the first failure, so a bad number hides any password error
                // until the number is corrected.
                if (!validateUsername(mobile)) {
                    edtmobile.setError("Mobile Number Must consist of 10 digits");
                    return;
                }
                if (!validatePassword(pass)) {
                    return;
                }

                //showing Waiting Dialog
                final KProgressHUD progressDialog = KProgressHUD.create(Login.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Please wait")
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();


                // The spinner is final so both anonymous callbacks can dismiss it, and because it
                // is not cancellable, only those callbacks close it.
                LoginRequest loginRequest = new LoginRequest(mobile, pass, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //Dismissing Progress Dialog
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws JSONException if success is missing, which lands
                            // in the catch and shows the bad-response toast.
                            if (jsonObject.getBoolean("success")) {//Receiving JSON Object

                                // Each getString throws if its key is absent, so a success reply
                                // lacking any of these five keys is handled as a bad response and
                                // no session is created.
                                String id = jsonObject.getString("id");
                                String user_name = jsonObject.getString("name");
                                sessionmobile = jsonObject.getString("mobile");
                                String user_email = jsonObject.getString("email");
                                String user_password = jsonObject.getString("password");

                                // The session stores the name, plus the mobile number and password
                                // taken from the reply rather than from the fields; finish after
                                // startActivity keeps Login off the back stack.
                                session.createLoginSession(user_name, sessionmobile, user_password);

                                //Starting Main Activity on Success of Login Credentials
                                Intent intent = new Intent(Login.this, MainActivity1.class);
                                startActivity(intent);
                                finish();
                            } else if (jsonObject.getString("status").equals("INVALID")) {
                                Toast.makeText(Login.this, "User Not Found", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Login.this, "Passwords Don't Match", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Login.this, "Bad Response From Server", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressDialog.dismiss();
                        // Only three error types get a message. NoConnectionError is a
                        // NetworkError, so it shows the network toast. Any other VolleyError, such
                        // as a ParseError, just closes the spinner.
                        if (error instanceof ServerError) {
                            Toast.makeText(Login.this, "Server Error", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(Login.this, "Connection Timed Out", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof NetworkError) {
                            Toast.makeText(Login.this, "Bad Network Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                loginRequest.setTag(TAG);
                requestQueue.add(loginRequest);

            }
        });
    }

    /**
     * Accepts 4 to 20 characters inclusive: length 3 fails, 4 and 20 pass, 21 fails. Unlike
     * validateUsername, it sets the field error itself.
     */
    private boolean validatePassword(String pass) {

        if (pass.length() < 4 || pass.length() > 20) {
            edtpass.setError("Password Must consist of 4 to 20 characters");
            return false;
        }
        return true;

    }

    /**
     * Returns true only for exactly 10 characters of any kind, so a 10-character input mixing
     * letters and digits passes. The value is also kept in the check field.
     */
    private boolean validateUsername(String check) {
        this.check = check;

        Log.e("inside number", check.length() + " ");
        if (this.check.length() > 10) {
            return false;
        } else if (this.check.length() < 10) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Login CheckPoint", "LoginActivity resumed");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("Login CheckPoint", "LoginActivity stopped");

    }


}
