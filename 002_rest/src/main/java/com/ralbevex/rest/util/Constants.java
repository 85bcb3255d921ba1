/*
 * Holds one shared string constant, AUTHTOKEN, whose value is authusertoken.
 */
package com.ralbevex.rest.util;

public class Constants
{
	public static final String AUTHTOKEN = "authusertoken"; //sm configuration
}
