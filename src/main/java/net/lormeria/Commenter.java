/*
 * Holds one comment and its author as plain strings. The JSON constructor copies each known key
 * only when it is present, so a missing key leaves its field null, and it builds username from the
 * two name keys. The other constructor takes every value directly and never sets email, which
 * stays null until setEmail is called.
 */
package net.lormeria;

import org.json.JSONException;
import org.json.JSONObject;

public class Commenter {
    String firstname;
    String lastname;
    String comment;
    String username;
    String accountType;
    String userid;
    String accountId;
    String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Throws JSONException if a present key cannot be read as a string, and then no Commenter is
     * made.
     */
    public Commenter(JSONObject jsonObject) throws JSONException {
        if(jsonObject.has("firstname"))
            this.firstname = jsonObject.getString("firstname");
        if(jsonObject.has("lastname"))
            this.lastname = jsonObject.getString("lastname");
        // Either key is enough; a missing one counts as empty. For example, "Ann" and "Lee" give
        // "Ann Lee", and "Ann" alone gives "Ann".
        if(jsonObject.has("firstname") || jsonObject.has("lastname"))
            this.username = (jsonObject.optString("firstname") + " " + jsonObject.optString("lastname")).trim();
        if(jsonObject.has("comment"))
            this.comment = jsonObject.getString("comment");
        if(jsonObject.has("account_type"))
            this.accountType = jsonObject.getString("account_type");
        if(jsonObject.has("account_id"))
            this.accountId = jsonObject.getString("account_id");
        // The JSON key is user_id, while the field is named userid.
        if(jsonObject.has("user_id"))
            this.userid = jsonObject.getString("user_id");
        if(jsonObject.has("email"))
            this.email = jsonObject.getString("email");
    }

    /**
     * username is stored as given and is not rebuilt from firstname and lastname.
     */
    public Commenter(String userid, String firstname, String lastname, String username, String comment, String accountType, String accountId) {
        this.userid = userid;
        this.firstname = firstname;
        this.lastname = lastname;
        this.username = username;
        this.comment = comment;
        this.accountType = accountType;
        this.accountId = accountId;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getUserid() {
        return userid;
    }

    public String getLastname() {
        return lastname;
    }

    public String getUsername() {

        return username;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getComment() {
        return comment;
    }

    public String getAccountId() {
        return accountId;
    }
}
