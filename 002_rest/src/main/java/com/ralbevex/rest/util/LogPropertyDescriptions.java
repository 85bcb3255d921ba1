package com.ralbevex.rest.util;

public class LogPropertyDescriptions{
	
	//Log file name for REST API
	public static final String LOG_NAME = "com.ralbevex.rest";
	/**
	 * Child of LOG_NAME, so timing output can be tuned apart from general logging.
	 */
	public static final String TIME_LOG_NAME = "com.ralbevex.rest.time";


}
