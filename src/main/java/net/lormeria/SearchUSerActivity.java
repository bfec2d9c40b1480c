/*
 * Lets the user search other users by name and open a chosen user's screen. The button starts
 * JSONAsyncTask, which posts the typed text to the search endpoint. It parses the JSON reply off
 * the main thread into usersArraylist, and its onPostExecute hands that list to a new
 * AdapterRecyclerSearch. Tapping a row starts SpecificUserRecordedActivity with that user's id and
 * full name. usersArraylist is shared by the activity and both task classes, and each task
 * replaces it with a fresh list in onPreExecute before filling it. JSONAsyncTaskAllUsers posts
 * with no body and parses its reply on the main thread, including each user's email.
 */
package net.lormeria;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUSerActivity extends AppCompatActivity {
    EditText et_username;
    Button search_button;
    /**
     * Holds the results of the most recent task. It is replaced rather than cleared when a task
     * starts, so an adapter built earlier keeps its own list.
     */
    ArrayList<Follow> usersArraylist;
    String URLUSers = "https://app.example/api/Home/users";
    /**
     * The search button posts to this URL, with the query sent as the form field "search".
     */
    String URLSEARCH = "https://app.example/api/Home/search";
    ListView usernameListview;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_user_activity);
        SetACTIONBAR();
        usersArraylist = new ArrayList<Follow>();

        et_username = findViewById(R.id.searchuser_editText);
        search_button = findViewById(R.id.searchuser_button);
        mRecyclerView = findViewById(R.id.searchuser_recycler_view);

        // Sets up a vertical linear layout, since a recycler view with no layout manager lays out
        // no rows.
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only non-empty text starts a request. Whitespace still counts, so a single space
                // has length 1 and is sent.
                if (et_username.getText().toString().length() > 0) {
                    // The URL and the query reach doInBackground as urls[0] and urls[1].
                    new JSONAsyncTask().execute(URLSEARCH, et_username.getText().toString());
                }
                else
                    et_username.setError("Enter Username");

            }
        });

    }

    /**
     * Installs the layout's toolbar as the action bar with an up arrow. It must run after
     * setContentView so that findViewById can find the toolbar.
     */
    private void SetACTIONBAR() {
        Toolbar toolbar = findViewById(R.id.searchusertoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Search User");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow enabled in SetACTIONBAR arrives as android.R.id.home and just finishes this
        // activity.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each Follow to a row showing full name, email and a round picture. It keeps the list
     * it is given rather than reading usersArraylist, so replacing that field later does not
     * change an attached adapter. As an inner class it uses the activity for image loading and for
     * starting activities.
     */
    public class AdapterRecyclerSearch extends RecyclerView.Adapter<AdapterRecyclerSearch.MyViewHolder> {
        ArrayList<Follow> data;
        private LayoutInflater inflator;


        public AdapterRecyclerSearch(Context ctx, ArrayList<Follow> data) {
            inflator = LayoutInflater.from(ctx);
            this.data = data;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflator.inflate(R.layout.search_user_recyclerview_row, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Follow f = data.get(position);
            // The first and last names are joined with one space. Search results carry an empty
            // email, so their rows show only the name.
            holder.name.setText(f.getFirstname() + " " + f.getLastname());
            holder.email.setText(f.getEmail());
            // ImageLoader gets the first name plus account type and id. Either of the last two may
            // be null when the reply lacked account_type or account_id.
            ImageLoader.LoadUsePic(getApplicationContext(), f.getFirstname(), f.getAccoutnType(), f.getAccoutnId(), holder.useImageview);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            CircleImageView useImageview;
            TextView name, email;

            public MyViewHolder(View itemView) {
                super(itemView);
                email = itemView.findViewById(R.id.searchuser_recyclerview_email);
                name = itemView.findViewById(R.id.searchuser_recyclerview_username);
                useImageview = itemView.findViewById(R.id.searchcicleimageview);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getPosition gives the holder's position at tap time, so the tap maps to
                        // the row's current entry in data.
                        Follow f = data.get(getPosition());
                        // The id and the full name travel as the extras "userid" and "username".
                        // The name is built the same way as the row label.
                        Intent i = new Intent(getApplicationContext(), SpecificUserRecordedActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("userid", f.getId());
                        i.putExtra("username",f.getFirstname()+" "+f.getLastname());
                        startActivity(i);
                    }
                });
            }
        }
    }

    /**
     * Fetches users from the URL in urls[0] without sending any form body. It builds the list in
     * onPostExecute on the main thread and always attaches an adapter at the end.
     */
    class JSONAsyncTaskAllUsers extends AsyncTask<String, Void, String> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(SearchUSerActivity.this);
            dialog.setCancelable(false);
            dialog.setTitle("Wait");
            dialog.setMessage("Connection to server...");
            dialog.show();
            // Starts a fresh list, which onPostExecute appends to.
            usersArraylist = new ArrayList<Follow>();
        }

        @Override
        protected String doInBackground(String... urls) {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost(urls[0]);
            try {


                // The whole reply entity is read as a single string.
                HttpResponse mHttpResponse = mHttpClient.execute(post);
                String result = EntityUtils.toString(mHttpResponse.getEntity());
                Log.i("responce", result);
                return result;

            } catch (IOException e) {
                e.printStackTrace();
            }
            // After an IO failure the string returned here is not a JSON object. onPostExecute's
            // parse then fails into its JSONException branch.
            return "";
        }

        @Override
        protected void onPostExecute(String response) {
            dialog.dismiss();
            try {
                JSONObject data = new JSONObject(response);

                // getBoolean throws if "error" is missing, which jumps to the catch before any
                // user is added.
                boolean error = data.getBoolean("error");
                if (error) {
                    Toast.makeText(SearchUSerActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    JSONArray usersarray = data.getJSONArray("users");

                    for (int i = 0; i < usersarray.length(); i++) {
                        JSONObject object = usersarray.getJSONObject(i);
                        String firstname = object.getString("firstname");
                        String lastname = object.getString("lastname");
                        String email = object.getString("email");
                        String id = object.getString("id");
                        // account_id and account_type are optional and stay null when absent. The
                        // other four fields are required, and a missing one ends the loop while
                        // keeping the users added so far.
                        String accoutId = null;
                        if (object.has("account_id"))
                            accoutId = object.getString("account_id");
                        String accountType = null;
                        if (object.has("account_type")) {
                            accountType = object.getString("account_type");
                        }

                        Follow follow = new Follow(firstname, id, email, lastname, accoutId, accountType);
                        usersArraylist.add(follow);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This runs whether parsing succeeded or not, so a "Server Error" toast is followed by
            // an empty or partial list.
            mRecyclerView.setAdapter(new AdapterRecyclerSearch(getApplicationContext(), usersArraylist));
        }
    }


    /**
     * Runs one search. doInBackground does the network call and all JSON parsing and reports only
     * success or failure. The parsed users reach the screen through usersArraylist, which
     * onPostExecute reads.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(SearchUSerActivity.this);
            dialog.setCancelable(false);
            dialog.setTitle("Wait");
            dialog.setMessage("Connection to server...");
            dialog.show();
            // Old results are cleared as soon as a search starts; the empty adapter shown meanwhile
            // has a list of its own, since the background thread fills usersArraylist.
            usersArraylist = new ArrayList<Follow>();
            mRecyclerView.removeAllViews();
            mRecyclerView.setAdapter(new AdapterRecyclerSearch(getApplicationContext(), new ArrayList<Follow>()));
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost(urls[0]);
            try {
                // A capacity of 2 is only an initial size; one pair is added.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                String username = urls[1];
                Log.d("username", username);
                nameValuePairs.add(new BasicNameValuePair("search", username));
                // The query is form-encoded, so typing "a b" posts search=a+b.
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse mHttpResponse = mHttpClient.execute(post);
                String result = EntityUtils.toString(mHttpResponse.getEntity());
                JSONObject data = new JSONObject(result);

                Log.i("data", data.toString());
                // A true "error" flag returns false before any user is read, so onPostExecute
                // shows the failure toast.
                boolean error = data.getBoolean("error");
                if (error) {
                    return false;
                }
                JSONArray usersarray = data.getJSONArray("users");

                for (int i = 0; i < usersarray.length(); i++) {
                    JSONObject object = usersarray.getJSONObject(i);
                    String firstname = object.getString("firstname");
                    String lastname = object.getString("lastname");
                    String id = object.getString("id");
                    String accoutId = null;
                    if (object.has("account_id"))
                        accoutId = object.getString("account_id");
                    String accountType = null;
                    if (object.has("account_type")) {
                        accountType = object.getString("account_type");
                    }

                    // Search replies are read without an email. The empty string keeps the row's
                    // email view blank.
                    Follow follow = new Follow(firstname, id, "", lastname, accoutId, accountType);
                    usersArraylist.add(follow);
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // IO and JSON failures both end here; users parsed before the failure stay in the
            // list, which is not shown.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean response) {
            // The dialog is dismissed on both outcomes. It is not cancelable, so this is the only
            // place it goes away.
            dialog.dismiss();


            // On failure the empty adapter from onPreExecute stays. On success a new adapter over
            // usersArraylist replaces it.
            if (!response) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            } else
                mRecyclerView.setAdapter(new AdapterRecyclerSearch(getApplicationContext(), usersArraylist));
        }
    }


}
