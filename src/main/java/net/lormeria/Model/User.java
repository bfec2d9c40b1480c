/*
 * User record with status fields, identity, device details, follow counts as strings and the
 * follow lists. toString turns it back into JSON through Gson.
 */
package net.lormeria.Model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.lormeria.Follow;

public class User
{
	public boolean error;
	public String message;
	public String id;
	public String firstname;
	public String lastname;
	public String email;
	/**
	 * Gson fills this field from either an image_url or an image key in the JSON, but writes it
	 * out as image_url.
	 */
	@SerializedName(value = "image_url", alternate = "image")
	public String image_url;
	public String device_token;
	public String device_type;
	public String account_id;
	public String account_type;
	public String no_of_following;
	public String no_of_follower;
	public List<Follow> following;
	public List<Follow> follower;

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
