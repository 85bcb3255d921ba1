package com.ralbevex.rest;

import com.ralbevex.rest.resources.BeanLookup;
import com.ralbevex.rest.resources.GenericRuntimeContext;

import java.net.MalformedURLException;
import java.net.URI;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.Providers;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Common methods across all REST resources. Injects the common http
 * interfaces using the {@link Context} annotations.
 */
public class BaseResource<T> {
	@Context
	protected SecurityContext securityContext;

	@Context
	protected UriInfo info;

	@Context
	protected ServletConfig servletConfig;

	@Context
	protected ServletContext servletContext;

	@Context
	protected HttpServletRequest servletRequest;

	@Context
	protected HttpServletResponse servletResponse;
	
	@Context
	protected HttpHeaders headers;

	@Context
	protected Request request;

	@Context
	protected Providers providers;

	protected static Log logger = LogFactory.getLog("com.ralbevex.rest");

	protected static Log timeLogger = LogFactory.getLog("com.ralbevex.rest.time");

	/**
	 * Returns the absolute request URL without the query string, or null if the URI cannot become
	 * a URL. The failure is logged at warn level and not rethrown, so log lines then show "null"
	 * for the path.
	 */
	protected String getPath() {
		URI absPath = info.getAbsolutePath();
		String path = null;
		try {
			path = absPath.toURL().toString();
		} catch (MalformedURLException e) {
		    if (logger.isWarnEnabled()) logger.warn("Unexpected exception: ", e);
			path = null;
		}

		return path;
	}

	private String getQueryParametersAsString() {
		MultivaluedMap<String, String> queryParams = info.getQueryParameters();
	
		// A null or empty map gives null, so callers leave out the query-parameter suffix.
		// Otherwise the map's own string form is used as is.
		return (queryParams!=null && !queryParams.isEmpty() ? String.valueOf(queryParams) : null); 
	}
	
	/**
	 * Start time of the call
	 * @return start time of the call in ms
	 */
	protected long logStartTime() {
		// The start time is read before the debug message is built, so when debug is on, the time
		// spent logging counts toward the measured duration.
		long t0 = System.currentTimeMillis();
		if (timeLogger.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder("Invoking ").append(servletRequest.getMethod());
			sb.append(" on : ").append(getPath());
			String queryParams = getQueryParametersAsString();
			if(queryParams!=null){
				sb.append("; Query Parameters : ").append(queryParams);
			}
			timeLogger.debug(String.valueOf(sb));
		}
		
		return t0;
	}
	
	/**
	 * End time of the call
	 * @param t0 time the call was invoked
	 * @return totaltime the call has taken
	 */
	protected long logEndTime(long t0) {
		// Elapsed time is computed before any logging and is returned even when debug is off. For
		// example, t0 = 1000 and a current time of 1250 give 250 ms.
		long t = System.currentTimeMillis() - t0;
		if (timeLogger.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder("Finished ").append(servletRequest.getMethod());
			sb.append(" on : ").append(getPath());
			String queryParams = getQueryParametersAsString();
			if(queryParams!=null){
				sb.append("; Query Parameters : ").append(queryParams);
			}
			sb.append("; Time: " + t + " ms.");
		    timeLogger.debug(String.valueOf(sb));
		}
		
		return t;
	}

	/**
	 * create Response Object for the given RestResponse
	 * @param resp The rest response
	 * @return the response
	 */
	protected Response generateResponse(RESTResponse<T> resp) {
		// A null response yields a bare 200 with no entity and no caching headers.
		if (null == resp) {
			return Response.ok().build();
		}

		Date lastMod = resp.getLastModified();
		Response.ResponseBuilder respBuilder = null;

		if (null != lastMod) {
			// return back a NOT_MODIFIED status code if the resource hasn't modified
			respBuilder = request.evaluatePreconditions(lastMod);
		}
		// A null builder means either no last-modified date was given or the preconditions passed.
		// In both cases the answer is a normal 200 with the entity.
		if (null == respBuilder)
			respBuilder = Response.ok().entity(resp.getBean());

		// The headers below go onto whichever builder was chosen, including the one returned by
		// the precondition check, which carries no entity.
		Date expires = resp.getExpires();
		if (null != expires) {
			respBuilder = respBuilder.expires(expires);
		}
		if (null != lastMod) {
			respBuilder = respBuilder.lastModified(lastMod);
		}

		String cacheCtrl = resp.getCacheControl();

		if (null != cacheCtrl) {
			respBuilder = respBuilder.header("Cache-Control", cacheCtrl);
		} else {
			// When no value is given, max-age=0 marks the response stale at once, so clients must
			// revalidate before reusing it.
			respBuilder = respBuilder.header("Cache-Control", "max-age=0"); // default
		}

		return respBuilder.build();
	}

	/**
	 * @return the RuntimeContext
	 * @see RuntimeContext
	 */
	protected RuntimeContext getContext() {
		// A new context is built on every call from the fields injected for the current request.
		return new GenericRuntimeContext(securityContext, info, 
                   servletConfig, servletContext, servletRequest, servletResponse, headers, providers);
	}

	/**
	 * Get the Bean for the specified name
	 * @param name the bean name
	 * @return bean object
	 */
	protected Object getBean(String name) {
		return BeanLookup.getInstance().getBean(name);
	}

}
