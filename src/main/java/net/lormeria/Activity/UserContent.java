package net.lormeria.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.lormeria.ActivityResultHelper;
import net.lormeria.MyApplication;
import net.lormeria.R;
import net.lormeria.Tools.API;
import net.lormeria.base.BaseActivity;

/**
 * Uploads a picked image or video with a title. The file goes Base64-encoded in a form field,
 * with its kind ("image" or "video") and the user id.
 */
public class UserContent extends BaseActivity implements View.OnClickListener {

    private static final int PICK_CONTENT = 21;
    EditText mTitle;
    TextView mFile;
    ActivityResultHelper resultHelper;
    Uri uri;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_content);
        SetupActionBar("User Content");
        setupActionbarbackButton();
        mTitle = findViewById(R.id.usercontent_title);
        mFile = findViewById(R.id.usercontent_file);
        findViewById(R.id.usercontent_image).setOnClickListener(this);
        findViewById(R.id.usercontent_video).setOnClickListener(this);
        findViewById(R.id.usercontent_upload).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.usercontent_image:
                pick("image");
                break;
            case R.id.usercontent_video:
                pick("video");
                break;
            case R.id.usercontent_upload:
                upload();
                break;
        }
    }

    private void pick(final String kind) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(kind + "/*");
        resultHelper = new ActivityResultHelper(this, intent, PICK_CONTENT, new ActivityResultHelper.Result() {
            @Override
            public void ResultOk(Intent data) {
                uri = data.getData();
                type = kind;
                mFile.setText(uri.getLastPathSegment());
            }

            @Override
            public void ResullCancel() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultHelper != null)
            resultHelper.onActivityResult(requestCode, resultCode, data);
    }

    private void upload() {
        final String title = mTitle.getText().toString().trim();
        if (title.isEmpty()) {
            mTitle.setError("Enter a title");
            return;
        }
        if (uri == null) {
            MyApplication.app.toast("Pick an image or a video");
            return;
        }
        final String file;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            file = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            MyApplication.app.toast("Can't read the file");
            return;
        }
        dialog = new ProgressDialog(this);
        dialog.setMessage("Uploading");
        dialog.setCancelable(false);
        dialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, API.UserContentUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Responce responce = new Gson().fromJson(response, Responce.class);
                MyApplication.app.toast(responce.message);
                // Only success closes the screen.
                if (!responce.error)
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
                Map<String, String> params = new HashMap<>();
                params.put("user_id", sharedPref.getUserid());
                params.put("title", title);
                params.put("type", type);
                params.put("file", file);
                return params;
            }
        };
        MyApplication.getRequestQueue().add(request);
    }

    private class Responce {
        public boolean error;
        public String message;
    }
}
