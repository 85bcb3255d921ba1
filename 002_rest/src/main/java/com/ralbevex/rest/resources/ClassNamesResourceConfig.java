/*
 * Jersey resource config whose class list is built once, in a static initializer, from every
 * ResourceConfig in the resourceConfigs bean plus a fixed set of exception mappers and the JAXB
 * context resolver. The no-argument constructor hands that list to Jersey's
 * ClassNamesResourceConfig. The map constructor does the same, then loads any classes named in the
 * classnames property and applies the given properties. Since the static block calls BeanLookup, a
 * failure to load the bean definitions stops this class from initializing.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.ResourceConfig;
import com.ralbevex.rest.ResourceConfigs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ClassNamesResourceConfig extends com.sun.jersey.api.core.ClassNamesResourceConfig {

	/**
	 * Static and filled only in the static block, so every instance starts from the same list.
	 */
	private static List<Class<?>> classes = new ArrayList<Class<?>>();

	static {
		ResourceConfigs configs = BeanLookup.getInstance().getResourceConfigs();

		for (ResourceConfig config : configs.getResourceConfigs()) {
			classes.addAll(config.getResourceClasses());
		}

		// the exception mappers and the JAXB context resolver.
		classes.addAll(Arrays.asList(BadRequestExceptionMapper.class, ForbiddenExceptionMapper.class,
				NotFoundExceptionMapper.class, NotModifiedExceptionMapper.class,
				OperationNotAllowedExceptionMapper.class, ServiceExceptionMapper.class, ConflictExceptionMapper.class,
				JAXBContextResolver.class));
	}

	/**
	 * create the config with the classes found in the BeanLookup.
	 */
	public ClassNamesResourceConfig() {
		// The list is copied into an array for the superclass; adding to it after class loading
		// would not change configs already built.
		super(classes.toArray(new Class[] {}));
	}

	/**
	 * create the config and add the classes named in the classnames property.
	 */
	public ClassNamesResourceConfig(Map<String, Object> props) {
		this();
		// A single String and a String array are both accepted; each goes through getElements
		// before its entries are loaded.
		final Object prop = props.get("com.sun.jersey.config.property.classnames");
		if (prop != null) {
			String[] classes = null;
			if (prop instanceof String) {
				classes = getElements(new String[] { (String) prop });
			} else if (prop instanceof String[]) {
				classes = getElements(((String[]) prop));
			} else {
				throw new IllegalArgumentException("com.sun.jersey.config.property.classnames"
						+ " must have a property value of type String or String[]");
			}
			for (String c : classes) {
				try {
					// Load the class
					getClasses().add(getClassLoader().loadClass(c));
				} catch (ClassNotFoundException e) {
					// Wrapping the ClassNotFoundException makes construction fail outright rather
					// than register fewer classes than were named.
					throw new RuntimeException(e);
				}
			}
		}
		// Called last, after the extra classes have been added.
		setPropertiesAndFeatures(props);
	}

	/**
	 * Prefers the thread's context class loader and falls back to this class's own loader when
	 * that is null.
	 */
	private static ClassLoader getClassLoader() {
		final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		return classLoader == null ? ClassNamesResourceConfig.class.getClassLoader() : classLoader;
	}

}
