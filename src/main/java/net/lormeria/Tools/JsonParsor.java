/*
 * Converts JSON stream objects into RecordedStream items. Each known key is copied only when
 * present, and a subStreams array is parsed recursively into child items. The array overload maps
 * every element in order. ParseStreamRemoveMain does the same but drops items whose title contains
 * main. Type errors from the getters surface as JSONException to the caller.
 */
package net.lormeria.Tools;

import java.util.ArrayList;

import net.lormeria.RecordedStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParsor
{
	/**
	 * Fields whose keys are absent keep RecordedStream's own defaults, except duration, which is
	 * always set.
	 */
	public static RecordedStream ParseStream(JSONObject jsonObject) throws JSONException
	{
		RecordedStream item = new RecordedStream();

		if (jsonObject.has("onBusiness"))
			item.onBusiness = jsonObject.getInt("onBusiness");

		if (jsonObject.has("description"))
			item.description = jsonObject.getString("description");

		if (jsonObject.has("avgRating"))
			item.avgRating = jsonObject.getDouble("avgRating");
		if (jsonObject.has("id")) item.id = jsonObject.getString("id");
		// A JSON null rating is parsed as "0", giving 0; a non-numeric string makes
		// Integer.parseInt throw NumberFormatException.
		if (jsonObject.has("rating"))
			item.rating = Integer.parseInt(!jsonObject.isNull("rating") ?
					                               jsonObject.getString("rating") : "0");
		// Unlike rating, count has no null fallback and goes straight through Integer.parseInt.
		if (jsonObject.has("count")) item.count = Integer.parseInt(jsonObject.getString
				("count"));
		if (jsonObject.has("profile_url"))
			item.setProfileImage(jsonObject.getString("profile_url"));
		if (jsonObject.has("username")) item.setUsername(jsonObject.getString("username"));
		if (jsonObject.has("title")) item.setTitle(jsonObject.getString("title"));
		if (jsonObject.has("views")) item.setViews(jsonObject.getString("views"));
		// The key read is spelled Duartion; when it is absent, duration becomes an empty string
		// instead of staying unset.
		if (jsonObject.has("Duartion"))
			item.setDuration(jsonObject.getString("Duartion"));
		else
			item.setDuration("");
		if (jsonObject.has("thumbnail"))
			item.setImage(jsonObject.getString("thumbnail"));
		if (jsonObject.has("url")) item.setUrl(jsonObject.getString("url"));
		if (jsonObject.has("user_id")) item.setUserid(jsonObject.getString("user_id"));
		if (jsonObject.has("streamName"))
			item.setStreamName(jsonObject
					                              .getString("streamName"));
		if (jsonObject.has("account_id")) item.setaccoutnId(jsonObject.getString("account_id"));
		if (jsonObject.has("account_type"))
			item.setAccoutntType(jsonObject
					                                .getString("account_type"));

		if (jsonObject.has("badge"))
			item.setBadge(jsonObject
					              .getString("badge"));
		if (jsonObject.has("stream_type"))
			item.setStream_type(jsonObject
					                               .getString("stream_type"));
		if (jsonObject.has("email")) item.setEmail(jsonObject.getString("email"));
		if (jsonObject.has("category_id"))
			item.setCategory_id(jsonObject.getString("category_id"));

		// Only the values 0 and 1 reach setFollow; any other number leaves the follow state
		// untouched.
		if (jsonObject.has("favourite"))
		{
			int followStatus = jsonObject.getInt("favourite");

			if (followStatus == 0)
				item.setFollow(0);
			else if (followStatus == 1) item.setFollow(1);
		}
		if (jsonObject.has("subStreams"))
		{
			// This recurses through the array overload, so every nesting level is parsed by the
			// same rules, to whatever depth the input has.
			item.setSubStreams(ParseStream(jsonObject.getJSONArray("subStreams")));
		}

		return item;
	}

	/**
	 * Output order matches the array, and an empty array returns an empty list.
	 */
	public static ArrayList<RecordedStream> ParseStream(JSONArray streamsArray) throws JSONException
	{
		ArrayList<RecordedStream> list = new ArrayList<>();

		for (int i = 0; i < streamsArray.length(); i++)
		{
			list.add(ParseStream(streamsArray.getJSONObject(i)));
		}
		return list;
	}

	public static ArrayList<RecordedStream> ParseStreamRemoveMain(JSONArray streamsArray) throws JSONException
	{
		ArrayList<RecordedStream> list = new ArrayList<>();

		for (int i = 0; i < streamsArray.length(); i++)
		{
			RecordedStream stream = ParseStream(streamsArray.getJSONObject(i));
			// The check is a case-sensitive substring match: a title of Domain contains main and
			// is dropped, while Main is kept.
			if (!stream.getTitle().contains("main"
			)) list.add(stream);
		}
		return list;
	}
}
