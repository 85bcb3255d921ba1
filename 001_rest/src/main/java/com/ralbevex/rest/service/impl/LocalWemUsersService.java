/*
 * Lists users for a REST request after checking that one of the caller's groups holds LIST on the
 * user object "_ANY_". Query parameters become an AssetQuery, whose conditions, sorts, start index
 * and result count drive UserManager.read. BeanFactory builds the bean from the returned users,
 * the base URI and image dimensions resolved from two optional parameters, and the result wrapper
 * supplies its count, start index and total.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.site.User;
import com.ralbevex.assetapi.site.UserManager;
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
import com.ralbevex.rest.beans.WemUsersBean;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.service.WemUsersService;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.QueryUtil;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.system.Session;

import java.math.BigInteger;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

public class LocalWemUsersService extends BaseLocalService implements WemUsersService {
    
    /**
     * Names of the optional query parameters that set the image size passed to BeanFactory.
     */
    private static final String imgHeight = "imageHeight";
    private static final String imgWidth = "imageWidth";
    /**
     * The 45 by 45 defaults apply only when neither image parameter is given.
     */
    private static final int defaultImageHeight = 45;
    private static final int defaultImageWidth = 45;
    
    public RESTResponse<WemUsersBean> getUsers(RuntimeContext context) throws ServiceException {

    	//Security check
    	ICS ics = getCurrentICS(context);
    	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
    	UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
    	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.USER.getName(),null,"_ANY_",null);
        try {
        	List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
        	if(!sm.anyGroupHasPrivilege(groups, ActionEnum.LIST, cso)){
        		throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
        	}
        } catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
    	
        // Everything in this block, including a non-numeric image size, is rethrown as
        // ServiceException wrapping the cause; the ForbiddenException above lies outside it.
        try {
            UriInfo uriInfo = context.getUriInfo();
            MultivaluedMap<String, String> params = context.getUriInfo().getQueryParameters();
            BaseAssetsSearchService bass = new BaseAssetsSearchService();
            AssetQuery q = bass.getAssetQuery(null, params, -1);
            QueryUtil qu = new QueryUtil();
            
            String imageHeight = params.getFirst(imgHeight);
            String imageWidth = params.getFirst(imgWidth);

            Session ses = getCurrentSession(context);
            UserManager um = (UserManager) ses.getManager(UserManager.class.getName());
            QueryResultWrapper<List<User>> userRets = um.read(qu.toCondition(q.getConditions()), qu.toSortOrder(q.getSorts()),
                    q.getStartIndex(), q.getNumResults());
            
            final List<User> users = userRets.getList();
            
            //default to val of passed in image dimension if one was passed
            imageHeight = ( imageHeight == null ? imageWidth : imageHeight);
            imageWidth = ( imageWidth == null ? imageHeight : imageWidth );
            
            int iHeight = 0;
            int iWidth = 0;
            
            //configure default if none was passed
            if( imageHeight == null && imageWidth == null ){
            	iHeight = defaultImageHeight;
            	iWidth = defaultImageWidth;
            }else{
	            // Integer.parseInt throws NumberFormatException for non-numeric values, which the
	            // catch below wraps.
	            iHeight = Integer.parseInt(imageHeight);
	            iWidth = Integer.parseInt(imageWidth);
            }
            
            WemUsersBean ret = BeanFactory.getWemUsersBean(users,
                    uriInfo.getBaseUri(), iWidth, iHeight);
            // A count of zero or less in the wrapper is replaced by the size of the returned list;
            // for example, count 0 with 20 users gives 20.
            ret.setCount(BigInteger.valueOf(userRets.getCount() <= 0 ? users.size() : userRets.getCount()));
            ret.setStartindex(BigInteger.valueOf(userRets.getStart()));
            ret.setTotal(BigInteger.valueOf(userRets.getTotal()));

            return new GenericRESTResponse<WemUsersBean>(ret);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }
}
