/*
 * Shows search results as a RecyclerView list of image rows. The constructor posts the search term
 * to the search endpoint on the app's shared Volley queue. On success the response's "list" array
 * is parsed into RecordedStream items that replace the adapter's list and redraw it. Each row
 * loads its stream's image with Picasso, and a tap opens VideoPlayerActivity with that stream and
 * its fields as extras. onDestroy() cancels a request still pending for this adapter.
 */
package net.lormeria.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.lormeria.Constants;
import net.lormeria.MyApplication;
import net.lormeria.R;
import net.lormeria.RecordedStream;
import net.lormeria.SharedPref;
import net.lormeria.Tools.API;
import net.lormeria.Tools.JsonParsor;
import net.lormeria.VideoPlayerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.VH> {
    /**
     * Replaced as a whole by add() rather than appended to, so it holds whatever list the last
     * response produced.
     */
    ArrayList<RecordedStream> streams = new ArrayList<>();
    private Context mContext;
    private String TAG = "CommentsAdapter";
    private SharedPref sharedPref;
    RequestQueue requestQueue;

    /**
     * The search starts here, so the list is empty until the response arrives and add() fills it.
     */
    public CommentsAdapter(Context mContext, String search) {
        this.mContext = mContext;
        streams = new ArrayList<>();
        this.sharedPref = new SharedPref(mContext);
        requestQueue = MyApplication.getRequestQueue();
        callService(search);
    }

    JsonObjectRequest searchRequest;

    private void callService(final String search) {


        JSONObject object=new JSONObject();
        try {
            // A JSONException from put is only logged; the request is still sent with whatever
            // body was built.
            object.put("search",search);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        searchRequest = new JsonObjectRequest(Request.Method.POST, API.UrlSearch, object, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                try {
                    // A response without a "list" array throws here; the error is logged and the
                    // current list is kept.
                    JSONArray jsonArray = response.getJSONArray("list");
                    add(JsonParsor.ParseStream(jsonArray));

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged, so a failed search leaves the list
                // empty.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("search", search);
                Log.d(TAG, params.toString());
                return params;
            }
        };

        // Tagged with this adapter so that its onDestroy() cancels it on the app's shared queue
        searchRequest.setTag(this);
        requestQueue.add(searchRequest);
    }

    @Override
    public CommentsAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView attaches the row view
        // itself.
        return new VH(LayoutInflater.from(this.mContext).inflate(R.layout.api_comment_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentsAdapter.VH holder, int position) {
        Picasso.with(mContext).load(streams.get(position).getImage()).into(holder.mImageview);


        // This listener replaces the empty one set in the VH constructor on the same itemView.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The stream object and its flattened fields are both passed; "islive" is false
                // and "recorded" is true for every row.
                Intent intent = new Intent(mContext, VideoPlayerActivity.class);

                intent.putExtra("stream", streams.get(position));
                intent.putExtra("data", streams.get(position).getUrl().toString());
                intent.putExtra("stream_name", streams.get(position).getStreamName().toString());
                intent.putExtra("islive", false);
                intent.putExtra("cat", streams.get(position).getCategory_id());
                intent.putExtra("title", streams.get(position).getTitle().toString());
                intent.putExtra("followstatus", streams.get(position).isFollow());
                intent.putExtra("recorded", true);
                intent.putExtra("userid", streams.get(position).getUserid());
                intent.putExtra(Constants.StreamType, streams.get(position).getStream_type());
                // "isThatMe" is added only when the stored username equals the stream's; otherwise
                // the extra is absent.
                if (sharedPref.GetUsername().equals(streams.get(position).getUsername())) {
                    intent.putExtra("isThatMe", true);
                }
                Log.d("Intent",intent.toString());

                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is null.
        return streams == null ? 0 : streams.size();
    }

    public void add(ArrayList<RecordedStream> streams) {

        // Keeps the caller's list object itself, so a later clear() empties that same list.
        this.streams = streams;

        notifyDataSetChanged();
    }

    public void clear() {
        streams.clear();
        notifyDataSetChanged();
    }

    public static class ApiComments {
    }

    /**
     * Holds the row's image view, filled by ButterKnife through the generated view binding.
     */
    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.api_comment_row_imageview)
        public ImageView mImageview;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * The request was tagged with this adapter, so this cancels only its own pending search.
     */
    public void onDestroy() {
        requestQueue.cancelAll(this);
    }
}
