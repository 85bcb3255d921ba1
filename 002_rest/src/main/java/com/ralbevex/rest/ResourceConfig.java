package com.ralbevex.rest;

import java.util.List;

/**
 * A set of resource classes together with the bean package and schema location they are served with.
 */
public abstract class ResourceConfig {

	public abstract List<Class<?>> getResourceClasses();

	public abstract String getBeanPackage();

	public abstract String getSchemaLocation(RuntimeContext context);

}
