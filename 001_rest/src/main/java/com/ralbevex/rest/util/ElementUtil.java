/*
 * Request handlers that read their input from the ICS, switch to the logged-in ICS through
 * BaseLocalService, and write a bean as the response. The bean is an asset with a Last-Modified
 * header, the user groups of one user or of all users, or the security configs for an object. Each
 * handler passes a ServiceException to handleException. The two security handlers first wrap the
 * core SecurityException in a ServiceException. A JAXBException from serialization is left to the
 * caller.
 */
package com.ralbevex.rest.util;

import COM.FutureTense.Access.SecurityManagerImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetBean;
import com.ralbevex.rest.beans.SecurityConfigBean;
import com.ralbevex.rest.beans.UserGroupsBean;
import com.ralbevex.rest.service.impl.LocalAssetService;
import com.ralbevex.security.UserGroupManagerImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.http.impl.cookie.DateUtils;

/** Utility that aids in obtaining the asset objects (Bean). */
public class ElementUtil {

	/**
	 * Element - The handler that handles a direct READ request.
	 * Reads the bpath, id, type, sitename and attributes variables from the ics.
	 * 
	 * @param ics
	 *            the FutureTense Intermix object
	 * @throws JAXBException
	 *             if serialization of the bean fails
	 */
	public static void getAsset(ICS ics) throws JAXBException {
		BaseLocalService service = new BaseLocalService();
		try {
		    // Request variables are read from the incoming ICS before it is replaced by
		    // getLoggedInICS below; the replacement serves the lookup and the response.
		    String path=ics.GetVar("bpath");
		    String id=ics.GetVar("id");
		    String assettype=ics.GetVar("type");
		    String sitename=ics.GetVar("sitename");		    
		    String attributes=ics.GetVar("attributes");
		    ics=service.getLoggedInICS(ics);
		    // attributes is a comma list, e.g. "name,description" gives [name, description]; when
		    // the variable is absent, attrlist stays null and null is passed on.
		    List<String> attrlist=null;
		    if(null!=attributes)
		        attrlist=Arrays.asList(attributes.split(","));
			AssetBean asset = new LocalAssetService().getAsset(ics,path,sitename,assettype,id,attrlist);
			// The header is set before serializeBean writes the body, with the asset's updated
			// date formatted by DateUtils into the HTTP date form.
			ics.StreamHeader("Last-Modified",
					DateUtils.formatDate(asset.getUpdateddate()));
			service.serializeBean(ics, asset);
		} catch (ServiceException ex) {
			service.handleException(ics, ex);
		}
	}

	public static void getAllUserGroups(ICS ics, String username) throws JAXBException {
        BaseLocalService service = new BaseLocalService();
        try {
            ics=service.getLoggedInICS(ics);
            UserGroupManagerImpl usm = new UserGroupManagerImpl(ics);
            UserGroupsBean ugb = null;
            // With no username the bean is built from listUserGroups; otherwise it is built from a
            // one-entry map of that user to getUserGroups, e.g. {user1=[g1, g2]}.
            if (null == username)
                ugb = BeanFactory.getUserGroupsBean(usm.listUserGroups());
            else {
                List<String> groups=usm.getUserGroups(username);
                Map<String,List<String>> userGroups = new HashMap<String,List<String>>();
                userGroups.put(username, groups);
                ugb = BeanFactory.getUserGroupsBean(userGroups);
            }
            service.serializeBean(ics, ugb);
        } catch (ServiceException ex) {
            service.handleException(ics, ex);
        } catch(com.ralbevex.cs.core.security.SecurityException e) {
            service.handleException(ics, new ServiceException(e));
        }
        
    }
	public static void getAllSecurityConfigs(ICS ics, CSObject object) throws JAXBException {
        BaseLocalService service = new BaseLocalService();
        try {
            ics=service.getLoggedInICS(ics);
            SecurityManagerImpl sm = new SecurityManagerImpl(ics);
            // Whatever listAllConfigs returns for the given object goes into one bean, which is
            // then serialized as the response.
            SecurityConfigBean scb = BeanFactory.getSecurityConfigBean(sm.listAllConfigs(object));
            service.serializeBean(ics, scb);
        } catch (ServiceException ex) {
            service.handleException(ics, ex);
        } catch(com.ralbevex.cs.core.security.SecurityException e) {
            service.handleException(ics, new ServiceException(e));
        }
        
    }

}
