/*
 * Supplies JAXB contexts to Jersey, one per bean package listed in the resource configurations.
 * The constructor builds a RESTJAXBContext for each configured package, and getContext(Class)
 * picks one by the requested class's package name, returning null for classes in any other
 * package. Marshallers from these contexts use Jersey's natural JSON notation and may carry a
 * schema location that the package's configuration computes from the current request, which the
 * injected fields describe.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.ResourceConfig;
import com.ralbevex.rest.ResourceConfigs;
import com.ralbevex.rest.RuntimeContext;
import com.sun.jersey.api.json.JSONConfiguration;
import com.sun.jersey.api.json.JSONJAXBContext;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;
import javax.ws.rs.ext.Providers;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

@Provider
public class JAXBContextResolver implements ContextResolver<JAXBContext> {
	@Context
	private SecurityContext securityContext;
	@Context
	private UriInfo info;
	@Context
	private ServletConfig servletConfig;
	@Context
	private ServletContext servletContext;
	@Context
	private HttpServletRequest servletRequest;
	@Context
	private HttpServletResponse servletResponse;
	@Context
	private HttpHeaders headers;
	@Context
	private Providers providers;

	/**
	 * Keyed by bean package name; if two configurations name the same package, the context built
	 * last replaces the earlier one.
	 */
	private Map<String, JAXBContext> contexts = new HashMap<String, JAXBContext>();

	public JAXBContextResolver() throws Exception {
		ResourceConfigs configs = BeanLookup.getInstance().getResourceConfigs();
		for (ResourceConfig config : configs.getResourceConfigs()) {
			contexts.put(config.getBeanPackage(), new RESTJAXBContext(config));
		}
	}

	@Override
	public JAXBContext getContext(Class<?> objectType) {
		for (Map.Entry<String, JAXBContext> entry : contexts.entrySet()) {
			// The package name is compared exactly, so beans in subpackages of a configured
			// package get no context from this resolver.
			final String packageName = objectType.getPackage().getName();
			if (packageName.equals(entry.getKey())) {
				return entry.getValue();
			}
		}
		return null;
	}

	protected RuntimeContext getContext() {
		return new GenericRuntimeContext(securityContext, info, servletConfig, servletContext, servletRequest, servletResponse, headers,
				providers);
	}

	/**
	 * Wraps a JSONJAXBContext so that createMarshaller can add a per-request schema location;
	 * unmarshallers and validators come straight from the wrapped context.
	 */
	public class RESTJAXBContext extends JAXBContext {
		private JSONJAXBContext context;
		private ResourceConfig config;

		public RESTJAXBContext(ResourceConfig config) throws JAXBException {
			this.config = config;
			this.context = new JSONJAXBContext(JSONConfiguration.natural().build(), config.getBeanPackage());
		}

		@Override
		public Marshaller createMarshaller() throws JAXBException {
			Marshaller rv = this.context.createMarshaller();
			// getContext() here is the outer resolver's RuntimeContext builder, not
			// getContext(Class), so the location is computed from the request being served; a null
			// location leaves the marshaller unchanged.
			String location = config.getSchemaLocation(getContext());
			if (null != location) {
				rv.setProperty("jaxb.schemaLocation", location);
			}
			return rv;
		}

		@Override
		public Unmarshaller createUnmarshaller() throws JAXBException {
			return this.context.createUnmarshaller();
		}

		@Override
		public Validator createValidator() throws JAXBException {
			return this.context.createValidator();
		}

	}

}
