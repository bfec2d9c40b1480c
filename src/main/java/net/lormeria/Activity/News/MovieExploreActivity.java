/*
 * Shows one movie's details (title with release year, overview, poster and rating) from a
 * Serializable movie extra, plus a horizontal list of comments. setupMovie fetches the movie's
 * video list through Volley. On success it reveals the comment button and a trailer link that
 * opens YoutubePlayer with the last entry typed "Trailer". In trailer-only mode a blocking
 * progress dialog waits for that response, after which the activity launches the player and
 * finishes itself. The request is tagged with the movie id so onDestroy can cancel it, and the
 * comment button broadcasts "finish" before returning to HomeActivity.
 */
package net.lormeria.Activity.News;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Activity.News.Fragments.MoviesFragment;
import net.lormeria.Adapter.CommentsAdapter;
import net.lormeria.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieExploreActivity extends AppCompatActivity {
    /**
     * Intent extra key under which start() passes the MoviesFragment.Movie that onCreate reads
     * back.
     */
    public static final String MOVIE = "movie";
    public static final String YOUTUBE = "youtube";
    /**
     * Extra key for the trailer-only flag; start() writes it and onCreate reads it.
     */
    private static String VIDEO_ONLY = "videoOnly";
    @BindView(R.id.news_movies_youtube_activity_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.news_movies_youtube_activity_imageview)
    ImageView mTHumb;
    @BindView(R.id.news_movies_youtube_activity_ratting)
    AppCompatRatingBar mRatingbar;
    @BindView(R.id.news_movies_youtube_activity_name)
    TextView mName;
    @BindView(R.id.news_movies_youtube_activity_trailer)
    TextView mPlayTrailer;
    @BindView(R.id.news_movies_youtube_activity_text)
    TextView mDescription;
    @BindView(R.id.news_movies_youtube_activity_comment)
    Button mComment;
    @BindView(R.id.news_movies_youtube_activity_recyclerview)
    RecyclerView mRecyclerview;
    RequestQueue mRequestQueue;
    /**
     * When true, the screen exists only to launch the trailer: onCreate shows the wait dialog,
     * onResume shows it again, and a successful response auto-clicks the trailer link and
     * finishes.
     */
    public boolean trailerOnly = false;
    ProgressDialog trrailerOnlyDialog;
    /**
     * Kept so the response listener can store the trailer key on it, onDestroy can cancel its
     * tagged request and setCOmment can forward it; stays null when no movie extra arrives.
     */
    private MoviesFragment.Movie movie;
    private StringRequest trailerrequest;
    private CommentsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_youtube_movies_explore);
        ButterKnife.bind(this);
        mRequestQueue = Volley.newRequestQueue(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        MoviesFragment.Movie getmovie = (MoviesFragment.Movie) getIntent().getSerializableExtra(MOVIE);
        trailerOnly = getIntent().getBooleanExtra("playOnly", false);
        trailerOnly = getIntent().getBooleanExtra(VIDEO_ONLY, false);
        if (trailerOnly) {
            trrailerOnlyDialog = new ProgressDialog(this);
            // Not cancelable. It stays up until the response finishes the activity, an error
            // dismisses it or onPause does.
            trrailerOnlyDialog.setCancelable(false);
            trrailerOnlyDialog.setMessage("Fetching trailer...");
            trrailerOnlyDialog.show();
        }
        // Without a movie extra, neither the details nor the trailer request are set up.
        if (getmovie != null) {
            movie = getmovie;
            setupMovie(getmovie);
        }
        // The comments adapter is keyed by the movie's original title, or by null when there is no
        // movie.
        adapter = new CommentsAdapter(this, getmovie == null ? null : getmovie.original_title);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        // Dismissed here to pair with onResume, which shows the dialog again only while
        // trailerOnly is still true; after an error clears the flag it stays hidden.
        if (trrailerOnlyDialog != null)
            trrailerOnlyDialog.dismiss();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (trailerOnly && trrailerOnlyDialog != null) {
            trrailerOnlyDialog.show();
        }
    }

    private void setupMovie(MoviesFragment.Movie movie) {

        // Example: a release_date of "2015-06-10" parses to a Calendar in 2015, so the name reads
        // "Title (2015)". If parsing fails, including for a null date such as one built by
        // start(), which sets no release_date, both catches leave cals at the current time and the
        // current year is shown.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        final Calendar cals = Calendar.getInstance();

        try {
            cals.setTime(formatter.parse(movie.release_date));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mName.setText(movie.original_title + " (" + cals.get(Calendar.YEAR) + ")");
        mDescription.setText(movie.overview);
        Picasso.with(this).load(movie.getPosterpath()).into(mTHumb);
        mRatingbar.setMax(10);
        mRatingbar.setRating(movie.vote_average);
        String videosUrl = "https://api.themoviedb.org/3/movie/" + movie.id + "/videos?api_key=YOUR_TMDB_API_KEY&language=en-US";
        trailerrequest = new StringRequest(StringRequest.Method.GET,
                videosUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                // The comment button is revealed as soon as any non-null response
                                // arrives, before the JSON is parsed, so it stays visible even if
                                // parsing then fails.
                                mComment.setVisibility(View.VISIBLE);
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("results");
                                Gson gson = new Gson();
                                // Gson fills each Trailer from one element of "results" by
                                // matching field names to JSON keys.
                                final ArrayList<Trailer> trailerss = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<Trailer>>() {
                                }.getType());
                                // If several entries are typed "Trailer", each match overwrites
                                // movie.trailer, so the last one wins; with none, movie.trailer is
                                // left unchanged.
                                for (int i = 0; i < trailerss.size(); i++) {
                                    if (trailerss.get(i).type.equals("Trailer"))
                                        MovieExploreActivity.this.movie.trailer = trailerss.get(i).key;
                                }
                                mPlayTrailer.setVisibility(View.VISIBLE);
                                // This replaces the debounced listener ButterKnife attached to the
                                // same view during bind, so onViewClicked no longer runs for it.
                                // The handler rescans the list and puts the last "Trailer" entry
                                // under YoutubePlayer.VIDEO; if none matches, the player starts
                                // without that extra.
                                mPlayTrailer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(MovieExploreActivity.this, YoutubePlayer.class);
                                        for (int i = 0; i < trailerss.size(); i++) {
                                            if (trailerss.get(i).type.equals("Trailer")) {
                                                intent.putExtra(YoutubePlayer.VIDEO, trailerss.get(i));
                                            }
                                        }
                                        startActivity(intent);
                                    }
                                });
                                // performClick runs the listener above synchronously, so the
                                // player's intent is started before finish() closes this screen.
                                if (trailerOnly) {
                                    mPlayTrailer.performClick();
                                    finish();
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No trailer is coming: the wait ends and the movie's details stay in view.
                trailerOnly = false;
                if (trrailerOnlyDialog != null) trrailerOnlyDialog.dismiss();
            }
        });
        // Tagged with the movie id so onDestroy's cancelAll(movie.id) drops this request if it is
        // still pending.
        trailerrequest.setTag(movie.id);
        mRequestQueue.add(trailerrequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.onDestroy();
        // Cancellation is keyed on the movie id, so it happens only when a movie was received; the
        // queue is stopped either way.
        if (movie != null)
            mRequestQueue.cancelAll(movie.id);
        mRequestQueue.stop();
    }

    @OnClick(R.id.news_movies_youtube_activity_comment)
    public void setCOmment() {
        // The "finish" broadcast closes any NewsExploreActivity registered for it. This screen
        // then finishes, and HomeActivity is started with CLEAR_TOP and SINGLE_TOP, so an existing
        // instance is reused and the activities above it are cleared; it receives the current
        // movie under "title".
        sendBroadcast(new Intent("finish"));
        finish();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", movie);
        startActivity(intent);
    }

    @OnClick(R.id.news_movies_youtube_activity_trailer)
    public void onViewClicked() {
    }

    /**
     * Builds a movie from a string of '='-separated parts. For example, "x=Heat=/heat.jpg=949"
     * gives title and original_title "Heat", poster_path "/heat.jpg" and id "949", and the first
     * part is ignored. Fewer than four parts throws ArrayIndexOutOfBoundsException. Nothing else
     * on the movie is filled in.
     */
    public static void start(Context context, String title, boolean trailerOnly) {
        Intent starter = new Intent(context, MovieExploreActivity.class);
        // '='-separated parts: [1] title, [2] poster path, [3] id
        String[] strings = title.split("=");
        MoviesFragment.Movie m = new MoviesFragment.Movie();
        m.original_title = m.title = strings[1];
        m.poster_path = strings[2];
        m.id = strings[3];
        starter.putExtra(MOVIE, m);
        starter.putExtra(VIDEO_ONLY, trailerOnly);
        context.startActivity(starter);
    }

    /**
     * Gson target for one entry of the videos "results" array. It is Serializable so a whole entry
     * can travel in the player's intent; only type and key are read here.
     */
    public static class Trailer implements Serializable {
        public static final String TRAILER = "Trailer";
        public static final String TEASER = "Teaser";
        public String id;
        public String iso_3166_1;
        public String iso_639_1;
        public String key;
        public String name;
        public String site;
        public String type;

    }
}
