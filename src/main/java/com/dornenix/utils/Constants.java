/*
 * Holds program-wide values in public static, non-final fields, so any class can read or reassign
 * them at runtime.
 */
package com.dornenix.utils;

public class Constants 
{
	public static double PANEL_PERCENTAGE=0.19;
	/**
	 * Both start at zero, and ScrollPanel divides them after calling
	 * Utils.CalculateDeviceDimensions, so zeros here would give zero-size thumbnails and padding.
	 */
	public static  int DEVICE_WIDTH=0, DEVICE_HEIGHT=0; 
	public static  String TEACHERNAME="";  
	public static String SOUND_STATUS="sound";
	public static String ANIMATIONS="anim";
	public static String SINGER="singer";
	public static String PURCHASESTATUSSTRING="unregistereduser";
	public static String SOUND_SETTINGS="sound_settings";
	public static String SOUND_OFF="sound_off";
	public static String SOUND_LOW="sound_low";
	public static String SOUND_HIGH="sound_high";
	public static String IS_TEXT_OFF = "isTextOff";
	public static String FONT_OTHER = "font_other";	
}
