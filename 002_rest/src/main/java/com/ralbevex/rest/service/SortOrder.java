/*
 * Describes a sort through a field name, a boolean from getAse and a Locale.
 */
package com.ralbevex.rest.service;

import java.util.Locale;

public interface SortOrder 
{
	public String getFieldName();
	public boolean getAse();
	public Locale getLocale();
}
