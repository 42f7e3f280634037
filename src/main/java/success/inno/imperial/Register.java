package success.inno.imperial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

public class Register extends AppCompatActivity {

    private EditText edtname;
    private EditText edtmobile;
    private EditText edtpass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        edtname = findViewById(R.id.name);
        edtmobile = findViewById(R.id.mobile);
        edtpass = findViewById(R.id.password);

        findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DataLoading_register(Register.this, edtname.getText().toString(),
                        edtpass.getText().toString(), edtmobile.getText().toString()).execute();
            }
        });

        //Back to Login with the typed mobile
        findViewById(R.id.login_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Register.this, Login.class);
                intent.putExtra("email", edtmobile.getText().toString());
                startActivity(intent);
                finish();
            }
        });
    }
}
