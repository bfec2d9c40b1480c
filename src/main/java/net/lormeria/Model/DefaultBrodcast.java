/*
 * Serializable pair of an int id and a title.
 */
package net.lormeria.Model;

import java.io.Serializable;

public class DefaultBrodcast implements Serializable
{
	public int id;
	public String title;

	/**
	 * Arguments come title first, then id.
	 */
	public DefaultBrodcast(String title, int id)
	{
		this.id = id;
		this.title = title;
	}

	/**
	 * Leaves id at 0 and title null.
	 */
	public DefaultBrodcast() {}
}
