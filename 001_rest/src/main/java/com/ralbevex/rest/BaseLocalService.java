/*
 * Builds ICS contexts for REST handlers from the caller's identity and streams JAXB-serialized
 * responses back through an ICS. getCurrentICS takes the user from the SSO assertion when one
 * exists, and otherwise from query parameters. It then creates a fresh ICS, copies in request
 * parameters, locale and user agent, and stores the user in session variables; getCurrentSession
 * wraps that ICS in a Session. getLoggedInICS does the same identity lookup but writes onto an ICS
 * it is given. getPath and trimPath compute base URLs, and handleException builds an error
 * ResponseBean that serializeBean streams.
 */
package com.ralbevex.rest;

import COM.FutureTense.CS.Factory;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.rest.beans.ErrorBean;
import com.ralbevex.rest.beans.ResponseBean;
import com.ralbevex.system.Session;
import com.ralbevex.system.SessionFactory;
import com.ralbevex.wem.sso.SSO;
import com.ralbevex.wem.sso.SSOAssertion;
import com.ralbevex.wem.sso.SSOException;

import java.io.StringWriter;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class BaseLocalService {

	public Session getCurrentSession(RuntimeContext rt) throws ServiceException {
		return SessionFactory.getSession(getCurrentICS(rt));
	}

	/**
	 * Only username and userid are required; if either is missing the result is
	 * ForbiddenException. An SSOException also becomes ForbiddenException, and any other failure
	 * is wrapped as "Failed to create ICS".
	 */
	public ICS getCurrentICS(RuntimeContext rt) throws ServiceException {
		try {
			String username = null;
			String userid = null;
			// The empty default is overwritten in both branches, so acl can end up null; it is
			// never checked before being stored as currentACL.
			String acl="";

			SSOAssertion assertion = SSO.getSSOSession().getAssertion();
			if (null != assertion) {
				username = (String) assertion.getPrincipal().getAttribute("username");
				userid = (String)assertion.getPrincipal().getAttribute("currentUser");
				acl = (String)assertion.getPrincipal().getAttribute("currentACL");
			} else {
				// This fallback applies only when there is no SSO assertion. getFirst returns null
				// for an absent parameter, which the check below turns into ForbiddenException.
				MultivaluedMap<String, String> params = rt.getUriInfo().getQueryParameters();
				username = params.getFirst("authusername");
				userid = params.getFirst("authuserid");
				acl = params.getFirst("authuseracls");
			}

            if ((username == null) || (userid == null)) {
                throw new ForbiddenException("No user information found in the request");
            }

            ICS dummyIcs = Factory.newCS();

            // Only the first value of each request parameter is copied, and parameters with no
            // values are skipped; for example, ?a=1&a=2 sets variable a to "1".
            for (Map.Entry<String,String[]> entry : rt.getServletRequest().getParameterMap().entrySet()) {
                if (entry.getValue().length > 0) {
                    dummyIcs.SetVar(entry.getKey(), entry.getValue()[0]);
                }
            }

            // The first entry of the acceptable-languages list becomes the session locale, in
            // Locale.toString form; for example, Accept-Language "fr-FR" gives "fr_FR". An absent
            // header, or one that yields a blank string, falls back to en_US below.
            List<Locale> lnList = rt.getHeaders().getAcceptableLanguages();
            String locale = "";
            if (lnList != null && lnList.size() > 0) {
                locale = lnList.get(0).toString();
            }
            // find the user agent header in case that anyone want to
            // search for this one.
            List<String> userAgentHeader = rt.getHeaders().getRequestHeader("User-Agent");
            // Only the first User-Agent value is kept, and the variable is left unset when the
            // header is absent.
            if (userAgentHeader != null && userAgentHeader.size() > 0) {
                String userAgent = userAgentHeader.get(0).toString();
                dummyIcs.SetVar("useragent", userAgent);
            }
            dummyIcs.SetSSVar("locale", "".equals(locale.trim()) ? "en_US" : locale);

            //set secure session variables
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

	/**
	 * The bpath query parameter, when present, overrides the request's absolute URL. The result
	 * always ends with a slash; for example, .../rest/sites becomes .../rest/sites/.
	 */
	public String getPath(final RuntimeContext rt) throws MalformedURLException {
		UriInfo uri = rt.getUriInfo();
		String path = uri.getQueryParameters().getFirst("bpath");
		if (path == null)
			path = uri.getAbsolutePath().toURL().toString();
		if (!path.endsWith("/"))
			path = path + "/";
		return path;
	}

	public String trimPath(String path, int npos) {
		int n = 0;
		int i;
		for (i = path.length() - 1; i >= 0 && n <= npos; i--) {
			if (path.charAt(i) == '/')
				n++;
		}
		return path.substring(0, i + 2);
	}

	/**
	 * The error code is always -1, while the response code comes from the exception's HTTP code.
	 * The no-cache header and the disabled fragment cache keep this error body from being cached.
	 */
	public void handleException(ICS ics, ServiceException ex) throws JAXBException {
        ErrorBean error = new ErrorBean();
        error.setErrorCode(-1);
        error.setMessage(ex.getMessage());
        
        ResponseBean resp = new ResponseBean();
        resp.setCode(ex.getHTTPErrorCode());
        resp.setError(error);

        ics.StreamHeader("Cache-Control", "no-cache");
        ics.DisableFragmentCache();
        serializeBean(ics, resp);
    }
	
	public void serializeBean(ICS ics, Object bean) throws JAXBException {
		// A new JAXBContext is built on every call, for the bean's runtime class. The marshalled
		// XML is trimmed before it is streamed.
		JAXBContext context = JAXBContext.newInstance(bean.getClass());
		Marshaller marshaller = context.createMarshaller();
		StringWriter writer = new StringWriter();
		marshaller.marshal(bean, writer);
		ics.StreamText(writer.getBuffer().toString().trim());
	}
	
	/**
	 * Unlike getCurrentICS, this mutates and returns the ICS it is given, and its fallback reads
	 * ICS variables instead of query parameters. It does not set locale, user agent or password,
	 * and an SSOException here is wrapped as a plain ServiceException.
	 */
	public ICS getLoggedInICS(ICS ics) throws ServiceException {
		try {
			String username = null;
			String userid = null;
			String acl="";

			SSOAssertion assertion = SSO.getSSOSession().getAssertion();
			if (null != assertion) {
				username = (String) assertion.getPrincipal().getAttribute("username");
				userid = (String)assertion.getPrincipal().getAttribute("currentUser");
				acl = (String)assertion.getPrincipal().getAttribute("currentACL");
			} else {
				username = ics.GetVar("authusername");
				userid = ics.GetVar("authuserid");
				acl = ics.GetVar("authuseracls");
			}

            if ((null == username) || (null == userid)) {
                throw new ForbiddenException("No user information found in the request");
            }
            
            ics.SetSSVar("username", username);
            ics.SetSSVar("currentUser", userid);
            ics.SetSSVar("currentACL", acl);
			return ics;
		} catch (ServiceException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new ServiceException("Failed to create ICS", ex);
		}
	}
}
