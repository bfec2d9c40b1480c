/*
 * Wraps the private preference file named "user". Login flags are stored there as booleans and the
 * signed-in user as one JSON string. saveUser writes that string, and getUser parses it with Gson
 * into a User on every call, so each profile getter re-reads and re-parses it. Clear removes the
 * user and all flags together.
 */
package net.lormeria;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import net.lormeria.Model.User;

/**
 * Shared Prefrences used for storing Important data. 
 */
public class SharedPref {
    /**
     * This one string is both the preference file name and the key of the user JSON inside it.
     */
    private String UserDb = "user";
    private String Following = "following";
    private String Followers = "followers";
    private String Userid = "userid";
    private String username = "username";
    private String TAG = "SharedPref";
    private static final String ISLOGEDIN = "IsLOGEDIN";
    private static final String FIRSTLOGIN = "FIRSTLOGIN";
    private String Firstname = "firstname";
    private String Lastname = "lastname";
    private static final String ACCOUNT_ID = "acc_id";
    private boolean IsLogedIn = false;
    private String FacebookLogedin = "facebookLogedin";
    private String TwitterLogedin = "twitterlogedin";

    private Context context;
    SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(UserDb, Context.MODE_PRIVATE);
    }

    public void Clear() {
        // Removes every key, including the saved user and all login flags. commit writes
        // synchronously.
        sharedPreferences.edit().clear().commit();
    }

    public String GetUsername() {
        // Returns the first name, the same value as getFirstname.
        return getUser().firstname;
    }

    public String getUserid() {
        return getUser().id;
    }

    public String getFirstname() {
        return getUser().firstname;
    }

    public String getLastname() {
        return getUser().lastname;
    }
    public void logedin(boolean isloggedin) {
        Log.d(TAG+" Add LOGED IN",""+isloggedin);
        sharedPreferences.edit().putBoolean(ISLOGEDIN, isloggedin).commit();
    }

    public boolean logedin() {
        // Returns false when the flag was never set or after Clear.
        return sharedPreferences.getBoolean(ISLOGEDIN,false);
    }

    public boolean IsfbLogedin() {
        return sharedPreferences.getBoolean(FacebookLogedin,false);
    }

    public void IsfbLogedin(boolean logedin) {
        Log.d(TAG+" Add Facebook Log IN",""+logedin);
        sharedPreferences.edit().putBoolean(FacebookLogedin, logedin).commit();
    }
    public void IsTwiterLogedin(boolean logedin){
        Log.d(TAG+" Add Twitter Log IN",""+logedin);
        sharedPreferences.edit().putBoolean(TwitterLogedin, logedin).commit();
    }
    public boolean IsTwiterLogedin(){
        return sharedPreferences.getBoolean(TwitterLogedin, false);
    }

    public String getEmail() {
        return getUser().email;
    }

    public String getAccountId() {
        return getUser().account_id;
    }

    public String getprofileImage() {
        return getUser().image_url;
    }

    public void saveUser(String jsonobject) {
        // Stores the text as given and overwrites any earlier user. getUser parses it later, so it
        // has to be JSON that maps onto User.
        sharedPreferences.edit().putString(UserDb, jsonobject.toString()).commit();
    }

    public User getUser() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(UserDb, "");
        // Gson fills User's fields from the JSON keys, so the stored text must use the key names
        // User expects.
        return gson.fromJson(json, User.class);
    }

    public SharedPreferences getSharedPref() {
        return sharedPreferences;
    }
}
