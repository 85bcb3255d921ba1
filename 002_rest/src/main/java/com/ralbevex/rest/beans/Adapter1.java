/*
 * JAXB adapter that lets the beans' date fields travel as strings, handing both directions to
 * SimpleDateFormatter's static parse and print.
 */
package com.ralbevex.rest.beans;

import com.ralbevex.rest.resources.SimpleDateFormatter;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * 
 * Adapter class for dateTime
 * 
 */
public class Adapter1 extends XmlAdapter<String, Date> {

	@Override
	public Date unmarshal(String value) {
		return (SimpleDateFormatter.parse(value));
	}

	@Override
	public String marshal(Date value) {
		return (SimpleDateFormatter.print(value));
	}

}
