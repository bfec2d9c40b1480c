/*
 * Holds one user from a follow list, built by its constructors or parsed from a JSON array by
 * Gson. Gson fills fields by their names, so the JSON keys must be firstname, lastname,
 * account_type, id, email and account_id to be read. toString writes the object back out as JSON
 * with those same keys.
 */
package net.lormeria;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Follow {

    String firstname;
    String lastname;
    String account_type;
    String id;
    String email;
    String account_id;

    public Follow(String firstname,String id,String email, String lastname,String account_id, String account_type ) {
        this.firstname = firstname;
        this.id = id;
        this.email = email;
        this.lastname = lastname;
        this.account_type= account_type;
        this.account_id=account_id;
    }
    public String getId() {
        return id;
    }


    public String getFirstname() {
        return firstname;
    }

    public String getEmail() {
        return email;
    }


    public String getLastname() {
        return lastname;
    }
    /**
     * This four-argument form leaves account_id and account_type null.
     */
    public Follow(String firstname,String id,String email, String lastname ) {
        this.firstname = firstname;
        this.id = id;
        this.email = email;
        this.lastname = lastname;
    }

    public String getAccoutnId() {
        return account_id;
    }

    public String getAccoutnType() {
        return account_type;
    }

    /**
     * The TypeToken keeps the element type, so Gson builds Follow objects rather than maps;
     * unknown keys are ignored.
     */
    public static List<Follow> parse(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, new TypeToken<List<Follow>>() {}.getType());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
