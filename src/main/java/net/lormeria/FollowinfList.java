/*
 * Shows a user's follow list. onCreate reads a user id and a list key from the intent, sets an
 * empty adapter and starts FollowListTask, which posts a JSON body to the server off the main
 * thread and returns the raw reply. onPostExecute, back on the main thread, reads the array named
 * by the list key from user_object, turns each entry into a Follow and installs an adapter over
 * them. Tapping a row opens SpecificUserRecordedActivity for that user. The activity finishes
 * itself whenever it is paused.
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
import android.widget.TextView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowinfList extends AppCompatActivity {
    /**
     * Filled by onPostExecute and shared by reference with each adapter set on the RecyclerView.
     */
    ArrayList<Follow> usersArraylist;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;

    private RecyclerView.LayoutManager mLayoutManager;
    SharedPref sharedPref;
    String userid = "";
    String url ="https://recordings.example/api/v1/Recordinglist";

    /**
     * Names the array to read inside user_object; it comes from the intent extra of the same name.
     */
    private String follow = "";

    @Override
    protected void onPause() {
        super.onPause();
        // Because of this, leaving the screen even briefly closes it, and the next visit starts a
        // new load.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followinf_list);
        sharedPref = new SharedPref(getApplicationContext());
        ActionBar();
        usersArraylist = new ArrayList<>();
        mRecyclerView = findViewById(R.id.followlist_recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        userid = getIntent().getStringExtra("userid");
        // getStringExtra gives null when an extra is missing.
        follow = getIntent().getStringExtra("follow");

        usersArraylist = new ArrayList<>();
        mRecyclerView.removeAllViews();
        // An empty adapter is set at once so the RecyclerView has one before the task returns.
        this.mRecyclerView.setAdapter(new AdapterRecyclerSearch(getApplicationContext(),usersArraylist));

        // url becomes params[0], and userid is passed as both params[1] and params[2].
        new FollowListTask().execute(url, userid, userid);  //following ans followers api
    }


    private void ActionBar() {
        Toolbar toolbar = findViewById(R.id.following_list_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just set above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Back");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    class FollowListTask extends AsyncTask<String,Void,String> {
        /**
         * Shown in onPreExecute and dismissed at the end of onPostExecute; being cancelable, it
         * can be closed with back while the request keeps running.
         */
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(FollowinfList.this);
            dialog.setCancelable(true);
            dialog.setTitle("Wait");
            dialog.setMessage("Connection to server...");

            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(params[0]);//Url of server
            Log.d("URL", params[0]);

            try {
                String uid = params[1];
                // Recieverid is only logged; the body takes receiver_id from the activity's userid
                // field, which onCreate also passed as params[2].
                String Recieverid = params[2];

                Log.d("uid", uid);
                Log.d("Recieverid", Recieverid);

                JSONObject parms = new JSONObject();
                parms.put("user_id", uid);
                parms.put("receiver_id", userid);
                parms.put("start_number", "1");
                // Asks the server for entries 1 to 50 of the list.
                parms.put("end_number", "50");
                Log.d("Prams",parms.toString());
                // For a user id of 7 the body is
                // {"user_id":"7","receiver_id":"7","start_number":"1","end_number":"50"}, sent as
                // UTF-8.
                StringEntity entity = new StringEntity(parms.toString(), "UTF-8");
                httpPost.setEntity(entity);

                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");

                //Executes the request
                org.apache.http.HttpResponse httpResponse = httpClient.execute(httpPost);
                // The body is read as text whatever the HTTP status, so an error reply also
                // reaches onPostExecute.
                String responceStr = EntityUtils.toString(httpResponse.getEntity());
                Log.d("responce", responceStr);
                return responceStr;
            } catch (IOException m) {
                m.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A network or JSON failure returns "". onPostExecute then fails to parse it, leaves
            // the list empty and says so.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // An empty or non-JSON reply throws here and goes to the catch that shows the
                // fetch error.
                JSONObject jobj = new JSONObject(s);

                JSONObject user_object = jobj.getJSONObject("user_object");

                JSONArray array = user_object.getJSONArray(follow);
                // An empty array shows a message and closes the activity; the dialog is still
                // dismissed below.
                if(array.length() > 0) {
                    Log.d("Array ", array.toString());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // firstname, lastname, email and id are required; if one is missing, getString
                    // throws into the outer catch and the remaining entries are skipped.
                    String firstname = jsonObject.getString("firstname");
                    String lastname = jsonObject.getString("lastname");
                    String email = jsonObject.getString("email");

                    String id = jsonObject.getString("id");
                    // account_id and account_type are optional and stay null when absent.
                    String account_id = null,account_type = null;
                    if(jsonObject.has("account_id"))
                        account_id = jsonObject.getString("account_id");
                    if(jsonObject.has("account_type"))
                        account_type = jsonObject.getString("account_type");
                    Follow user = new Follow(firstname, id, email, lastname,account_id,account_type);
                    usersArraylist.add(user);
                }
                try {
                    // The new adapter uses the same list as the empty one, and setting it makes
                    // the RecyclerView draw the loaded rows.
                    mAdapter = new AdapterRecyclerSearch(getApplicationContext(), usersArraylist);

                    mRecyclerView.setAdapter(mAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                Toast.makeText(getApplicationContext(),"You ar not Following any one",Toast.LENGTH_SHORT).show();
                finish();
            }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"Unable to fetch data from server",Toast.LENGTH_SHORT).show();
            }

            // Reached after the success path, the empty-list path and the JSON error path alike.
            dialog.dismiss();
        }
    }


    /**
     * Binds Follow rows and uses the activity's application context for pictures and for starting
     * the next screen.
     */
    public class AdapterRecyclerSearch extends RecyclerView.Adapter<AdapterRecyclerSearch.MyViewHolder> {

        private LayoutInflater inflator;
        ArrayList<Follow> data;     // list as a array

        public AdapterRecyclerSearch(Context context, ArrayList<Follow> data) {   // make container of views
            inflator = LayoutInflater.from(context);
            this.data = data;

        }

        @Override
        public AdapterRecyclerSearch.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {   // inflates the row layout from xml
            View view = inflator.inflate(R.layout.search_user_recyclerview_row, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdapterRecyclerSearch.MyViewHolder holder, int position) {   //binds the data
            final Follow current = data.get(position);
            // For example, "Ann" and "Lee" show as "Ann Lee".
            String name = current.getFirstname() + " " + current.getLastname();
            holder.name.setText(name);
            holder.email.setText(current.getEmail());
            ImageLoader.LoadUsePic(getApplicationContext(),current.getFirstname(),current.getAccoutnType(),current.getAccoutnId(),holder.useImageview);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView email;
            TextView name;
            CircleImageView useImageview;


            public MyViewHolder(View itemView) {
                super(itemView);
                email = itemView.findViewById(R.id.searchuser_recyclerview_email);
                name = itemView.findViewById(R.id.searchuser_recyclerview_username);
                useImageview = itemView.findViewById(R.id.searchcicleimageview);
                // One listener per holder; it looks up the row's current position only when
                // clicked, so a reused holder opens the right user.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Follow user = data.get(getPosition());
                        Intent intent = new Intent(getApplicationContext(), SpecificUserRecordedActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The next screen gets the user's id as "userid" and the full name as
                        // "username".
                        intent.putExtra("userid", user.getId());
                        intent.putExtra("username", user.getFirstname() + " " + user.getLastname());
                        startActivity(intent);
                    }
                });
            }


        }
    }
}
