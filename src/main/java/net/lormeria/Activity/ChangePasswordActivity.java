/*
 * Changes the signed-in user's password. A click on the button shows a blocking progress dialog
 * and checks that the new password equals its confirmation. It then posts the stored user id with
 * the old and new password to API.changePassword on the activity's own Volley queue. The JSON
 * reply is parsed into Responce and its message toasted, and the screen closes only when error is
 * false. The queue lives from onCreate until onDestroy stops it.
 */
package net.lormeria.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.lormeria.MyApplication;
import net.lormeria.R;
import net.lormeria.Tools.API;
import net.lormeria.base.BaseActivity;

public class ChangePasswordActivity extends BaseActivity {
    private static final String TAG = "ChangePassword";
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.newpassword)
    EditText newpassword;
    @BindView(R.id.newpasswordconfirm)
    EditText newpasswordconfirm;
    @BindView(R.id.changePassword)
    Button changePassword;
    /**
     * Stopped in onDestroy, which halts dispatch of queued requests once the activity goes away.
     */
    RequestQueue queue;
    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        SetupActionBar("Change Password");
        queue = Volley.newRequestQueue(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the action-bar Up arrow behave like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context c)
    {
        c.startActivity(new Intent(c,ChangePasswordActivity.class));
    }

    @OnClick(R.id.changePassword)
    public void onViewClicked() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("Changing Password");
        // Non-cancelable, so each path below (mismatch, reply or network error) must dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        String id = sharedPref.getUser().id;
        String oldPass = password.getText().toString();
        String newPass = newpassword.getText().toString();

        String newPassConfirm = newpasswordconfirm.getText().toString();

        // Exact, case-sensitive match: "abc" against "abd" gives a toast and sends no request, and
        // the screen stays open. Two empty fields match and pass.
        if(!newPass.equals(newPassConfirm))
        {
            dialog.dismiss();
            MyApplication.app.toast("Password does not match");
            return;
        }
        StringRequest r = new StringRequest(Request.Method.POST, API.changePassword, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.d(TAG, "onResponse: "+response);
                Responce responce = new Gson().fromJson(response,Responce.class);
                if(responce.error)
                    MyApplication.app.toast(responce.message);
                else {
                    MyApplication.app.toast(responce.message);
                    // Only success closes the screen; after an error reply the user can correct
                    // the fields and retry.
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyApplication.app.toast("Network Error");
                dialog.dismiss();
            }
        }){
            // Volley reads this when encoding the body as form fields; the confirmation value is
            // not sent.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("id",id);
                params.put("oldPass",oldPass);
                params.put("newPass",newPass);

                return params;
            }
        };
        // The tag lets the queue cancel this request by its URL.
        r.setTag(API.changePassword);
        queue.add(r); }

    /**
     * Reply shape: Gson fills these fields by name from the JSON keys error and message.
     */
    private class Responce
    {
        public boolean error;
        public String message;
    }
}
