/*
 * Wraps a ResourceConfig list that starts empty; the getter returns the live list and the setter
 * swaps in another, null included.
 */
package com.ralbevex.rest;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of resource configurations.
 */
public class ResourceConfigs {
	private List<ResourceConfig> configs = new ArrayList<ResourceConfig>();

	public List<ResourceConfig> getResourceConfigs() {
		return this.configs;
	}

	public void setResourceConfigs(List<ResourceConfig> configs) {
		this.configs = configs;
	}
}
