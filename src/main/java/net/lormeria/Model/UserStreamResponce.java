/*
 * Response wrapper carrying a list of RecordedStream with a message and an error flag.
 */
package net.lormeria.Model;

import java.util.List;

import net.lormeria.RecordedStream;

public class UserStreamResponce
{
	public List<RecordedStream> list;
	public String message;
	public boolean error;
}
