/*
 * Signs a user in with email and password: it checks both fields locally, then posts them as form
 * parameters to API.SIGNIN on the shared Volley queue behind a blocking progress dialog, and
 * parses the reply as a User. A reply whose error flag is set shows the server's message. Any
 * other reply is stored as the signed-in user, the logged-in flag is set and HomeActivity starts
 * as the only task.
 */
package net.lormeria;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Model.User;
import net.lormeria.Tools.API;
import net.lormeria.base.BaseActivity;

/**
 * Email and password sign-in. The server's User JSON is stored as the signed-in user.
 */
public class Signin extends BaseActivity {

    private EditText email;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        email = findViewById(R.id.signin_email);
        password = findViewById(R.id.signin_password);
        Button signin = findViewById(R.id.signin_button);
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signin();
            }
        });
    }

    private void signin() {
        // The email is trimmed before it is validated and sent; the password is used exactly as
        // typed.
        final String mail = email.getText().toString().trim();
        final String pass = password.getText().toString();
        if (!Utils.isValidEmail(mail)) {
            email.setError("Enter a valid email");
            return;
        }
        if (pass.isEmpty()) {
            password.setError("Enter your password");
            return;
        }
        // The dialog can't be cancelled, so the screen stays blocked until a reply or an error
        // arrives; both listeners dismiss it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Signing in...");
        dialog.setCancelable(false);
        dialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, API.SIGNIN, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                User user = new Gson().fromJson(response, User.class);
                if (user.error) {
                    MyApplication.app.toast(user.message);
                    return;
                }
                // The raw JSON reply is saved, not the parsed User object.
                sharedPref.saveUser(response);
                sharedPref.logedin(true);
                Intent intent = new Intent(Signin.this, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so
                // pressing back on the home screen does not return to sign-in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                MyApplication.app.toast("Network Error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these entries as the form-encoded body of the POST.
                Map<String, String> params = new HashMap<>();
                params.put("email", mail);
                params.put("password", pass);
                return params;
            }
        };
        MyApplication.getRequestQueue().add(request);
    }
}
