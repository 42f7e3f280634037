package success.inno.imperial.networksync;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import success.inno.imperial.Constants;

public class LoginRequest extends StringRequest {

    private Map<String, String> params = new HashMap<>();

    public LoginRequest(String mobile, String password, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, Constants.IP + "login.php", listener, errorListener);
        params.put("mobile", mobile);
        params.put("password", password);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
