/*
 * Holds a profile response: status fields, identity fields, follower and following counts kept as
 * strings, the two follow lists and two post counts. toString serialises the object back to JSON
 * with Gson.
 */
package net.lormeria.Model;

import com.google.gson.Gson;

import java.util.List;

import net.lormeria.Follow;

public class ResponceGetProfile {
    /**
     * This is a boxed Boolean, so it can be null when never set.
     */
    public Boolean error;
    public String message;
    public String email;
    public String no_of_following;
    public String no_of_follower;
    public String id;
    public String firstname;
    public String lastname;
    public String image;
    public String account_id;
    public String account_type;
    public String badge;
    public List<Follow> following;
    public List<Follow> follower;
    public int mainPosts;
    public int subPosts;


    @Override
    public String toString() {
        // Builds a new Gson on every call.
        return new Gson().toJson(this);
    }
}
