/*
 * Holds the stream type key and the string values it can take.
 */
package net.lormeria;

public class Constants {
	
	public static String StreamType="stream_type";
	
	//value of stream type.
	public static String Private="private";
	public static String MAIN ="main";
	public static String SUB="sub";
	public static String str="STR";

}
