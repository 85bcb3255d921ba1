/*
 * Builds a per-request ICS that carries the caller's identity and request parameters, and derives
 * base URL paths for responses. Identity comes from the SSO assertion when there is one, and
 * otherwise from the authusername, authuserid and authuseracls query parameters. getCurrentSession
 * wraps the resulting ICS in a Session.
 */
package com.ralbevex.rest.util;

import COM.FutureTense.CS.Factory;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.system.Session;
import com.ralbevex.system.SessionFactory;
import com.ralbevex.wem.sso.SSO;
import com.ralbevex.wem.sso.SSOAssertion;
import com.ralbevex.wem.sso.SSOException;

import java.net.MalformedURLException;
import java.util.Map;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

public class APIUtil {
	public static Session getCurrentSession(RuntimeContext context)
			throws ServiceException {
		return SessionFactory.getSession(getCurrentICS(context));
	}

	public static ICS getCurrentICS(RuntimeContext context)
			throws ServiceException {
		try {
			String username = null;
			String userid = null;
			String acl = "";

			// The SSO assertion takes precedence, and query parameters are read only when it is
			// absent.
			SSOAssertion assertion = SSO.getSSOSession().getAssertion();
			if (null != assertion) {
				username = (String) assertion.getPrincipal().getAttribute(
						"username");
				userid = (String) assertion.getPrincipal().getAttribute(
						"currentUser");
				acl = (String) assertion.getPrincipal().getAttribute(
						"currentACL");
			} else {
				MultivaluedMap<String, String> params = context.getUriInfo()
						.getQueryParameters();
				username = params.getFirst("authusername");
				userid = params.getFirst("authuserid");
				acl = params.getFirst("authuseracls");
			}

			// The ACL may be missing, but a missing name or id rejects the request.
			if ((username == null) || (userid == null)) {
				throw new ForbiddenException(
						"No user information found in the request");
			}

			ICS dummyIcs = Factory.newCS();
			// Only the first value of each request parameter is copied into the ICS variables, and
			// parameters with no values are skipped.
			for (Map.Entry<String, String[]> entry : context.getServletRequest().getParameterMap().entrySet()) {
				if (entry.getValue().length > 0)  {
					dummyIcs.SetVar(entry.getKey(), entry.getValue()[0]);
				}	
			}
			dummyIcs.SetSSVar("username", username);
			dummyIcs.SetSSVar("currentUser", userid);
			dummyIcs.SetSSVar("currentACL", acl);
			dummyIcs.SetSSVar("currentUserPassword", "password");
			return dummyIcs;
			
		} catch (ServiceException ex) {
			throw ex;
		} catch (SSOException ex) {
			throw new ForbiddenException("Failed to login user", ex);
		} catch (Exception ex) {
			throw new ServiceException("Failed to create ICS", ex);
		}
	}

	public static String getPath(RuntimeContext context)
			throws MalformedURLException {
		UriInfo uri = context.getUriInfo();

		// A "bpath" query parameter overrides the request's absolute URL, and either way the
		// result ends with "/".
		String path = uri.getQueryParameters().getFirst("bpath");
		if (null == path) {
			path = uri.getAbsolutePath().toURL().toString();
		}
		if (!path.endsWith("/")) {
			path += "/";
		}
		return path;
	}

	public static String trimPath(String path, int npos) {
		int n = 0;
		int i;
		// Walks back from the end and stops once npos+1 slashes are counted. For "a/b/c/d/" with
		// npos 1, i stops at 4 and "a/b/c/" is returned, while npos 0 returns the whole path. With
		// too few slashes i reaches -1 and only the first character is kept.
		for (i = path.length() - 1; i >= 0 && (n <= npos); i--) {
			if (path.charAt(i) == '/') {
				n++;
			}
		}
		return path.substring(0, i + 2);
	}
}
