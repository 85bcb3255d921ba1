/*
 * Records and reads per-visitor history through the VisitorContext that the session's
 * EngageManager returns for a visitor id. Both methods read visitorid and historyDef from the
 * query string and throw a ServiceException when either is missing or empty. Before touching data,
 * each method checks that some group of the session user holds a privilege on visitors in general:
 * CREATE for recording and READ for reading. Security and asset access failures are wrapped in
 * ServiceException, and recordHistory also logs them.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.Utilities;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.data.EngageManager;
import com.ralbevex.assetapi.data.VisitorContext;
import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.KeyValuePair;
import com.ralbevex.rest.beans.KeyValuePairs;
import com.ralbevex.rest.beans.ListKeyValuePairs;
import com.ralbevex.rest.service.VisitorHistoryService;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.system.Session;
import com.ralbevex.system.SessionFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocalVisitorHistoryService extends BaseLocalService implements VisitorHistoryService {
    /**
     * The log to which to write to. Initialized from this class's package name
     */
    protected static final Log log = LogFactory.getLog(LocalVisitorHistoryService.class.getPackage().getName());
    
    /**
     * Builds one history record from paired query parameters and stores it under historyDef for
     * the visitor; on success it returns an empty ListKeyValuePairs, so callers learn nothing
     * beyond success or an exception.
     */
    public RESTResponse<ListKeyValuePairs> recordHistory(final RuntimeContext ctx) throws ServiceException {
        final MultivaluedMap<String, String> queryMap = ctx.getUriInfo().getQueryParameters();        
        RESTResponse<ListKeyValuePairs> resp = null;
        String visitorID = queryMap.getFirst("visitorid");
        String historyDef = queryMap.getFirst("historyDef");

        if (Utilities.goodString(visitorID) && Utilities.goodString(historyDef)) {
            try {
                ICS ics = getCurrentICS(ctx);
                com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
                UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
                // The "_ANY_" id makes the privilege check apply to visitors as a type, not to the
                // specific visitorID being written.
                CSObject cso = new CSObjectImpl(CSObjectTypeEnum.VISITOR.getName(), "_ANY_");
                // Group membership is looked up from the user name held in the "username" session
                // variable.
                List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
                if (!sm.anyGroupHasPrivilege(groups, ActionEnum.CREATE, cso)) {
                    throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
                }
                
                ListKeyValuePairs emptyResult = new ListKeyValuePairs();
                Session ss = SessionFactory.getSession(ics);
                EngageManager em = (EngageManager) ss.getManager(EngageManager.class.getName());
                VisitorContext vc = em.getVisitorContext(visitorID);

                Map<String, String> record = new HashMap<String, String>();
                // Each parameter whose name starts with "param" supplies a key, and its value
                // comes from the parameter named by replacing every "param" with "value". For
                // example, param1=color&value1=red gives {color=red}. A key with no matching value
                // parameter is stored with a null value, and a repeated key keeps whichever entry
                // the map iteration reaches last.
                for (String key : queryMap.keySet()) {
                    if (key.startsWith("param")) {
                        record.put(queryMap.getFirst(key), queryMap.getFirst(key.replace("param", "value")));
                    }
                }
                vc.setHistoryAttribute(historyDef, record);
                resp = new GenericRESTResponse<ListKeyValuePairs>(emptyResult);
            } catch (com.ralbevex.cs.core.security.SecurityException e) {
                log.error("Error in recordHistory() REST service.", e);
                throw new ServiceException(e);
            } catch (AssetAccessException e) {
                log.error("Error in recordHistory() REST service.", e);
                throw new ServiceException(e);
            } 
        } else {
            // The failure is logged here as well as thrown, matching the logging done in the catch
            // blocks above.
            ServiceException e = new ServiceException("Visitor history recording requires visitorid and historyDef field.");
            log.error("Error in recordHistory() REST service.", e);
            throw e;
        }
        return resp;
    }

    /**
     * Returns the visitor's history entries for historyDef within a time window, one KeyValuePairs
     * per stored record.
     */
    public RESTResponse<ListKeyValuePairs> getHistory(final RuntimeContext ctx) throws ServiceException {
        RESTResponse<ListKeyValuePairs> resp = null;
        final MultivaluedMap<String, String> queryMap = ctx.getUriInfo().getQueryParameters();        
        String visitorID = queryMap.getFirst("visitorid");
        String historyDef = queryMap.getFirst("historyDef");
        String starttime = queryMap.getFirst("starttime");
        String endtime = queryMap.getFirst("endtime");

        // A missing bound leaves the window open: no starttime gives 0 and no endtime gives
        // Long.MAX_VALUE, so starttime=1000 alone asks for [1000, Long.MAX_VALUE]. Text that is
        // not a number makes Long.parseLong throw NumberFormatException before the
        // required-parameter check below runs.
        long startTime = (Utilities.goodString(starttime) ? Long.parseLong(starttime) : 0L);
        long endTime = (Utilities.goodString(endtime) ? Long.parseLong(endtime) : Long.MAX_VALUE);
        if (Utilities.goodString(visitorID) && Utilities.goodString(historyDef)) {
            try {
                ICS ics = getCurrentICS(ctx);
                ListKeyValuePairs retval = new ListKeyValuePairs();
                List<KeyValuePairs> entries = retval.getKeyValuePairs();
                
                com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
                UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
                CSObject cso = new CSObjectImpl(CSObjectTypeEnum.VISITOR.getName(), "_ANY_");
                List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
                if (!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)) {
                    throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
                }
                
                Session ss = SessionFactory.getSession(ics);
                EngageManager em = (EngageManager) ss.getManager(EngageManager.class.getName());
                VisitorContext vc = em.getVisitorContext(visitorID);

                // Records keep the order that getHistory returns them in. Pairs inside each record
                // follow the key iteration order of its map.
                List<Map<String, String>> values = vc.getHistory(historyDef, startTime, endTime);
                for (Map<String, String> m : values) {
                    KeyValuePairs kvPairs = new KeyValuePairs();
                    List<KeyValuePair> listPairs = kvPairs.getKeyValuePairs();
                    for (String key : m.keySet()) {
                        KeyValuePair aPair = new KeyValuePair();
                        aPair.setKey(key);
                        aPair.setValue(m.get(key));
                        listPairs.add(aPair);
                    }
                    entries.add(kvPairs);
                }
                resp = new GenericRESTResponse<ListKeyValuePairs>(retval);
    	    } catch (AssetAccessException e) {
    	    	throw new ServiceException(e);
    	    } catch (com.ralbevex.cs.core.security.SecurityException e) {
    	    	throw new ServiceException(e);
    	    }
        } else {
            // Unlike recordHistory, this path and the catch blocks above throw without logging.
            throw new ServiceException("visitorid and historyDef are required for Visitor history service.");
        }
        return resp;
    }

}
