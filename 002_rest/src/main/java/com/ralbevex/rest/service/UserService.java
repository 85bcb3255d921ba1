package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.UserBean;
import com.ralbevex.rest.beans.UserDefBean;

/**
 * REST API methods from <code>UserService</code>
 * 
 *
 */
public interface UserService {
	
	/**
	 * Gets User info.  If fullUser is false then don't urlize the BLOB field.
	 * Current user can only get their own info unless they are also admin.
	 * Only admins can get other users' information.
	 * 
	 * @param context
	 * @param username
	 * @param fullUser
	 * @return
	 * @throws ServiceException
	 */
	public RESTResponse<UserBean> getUser(RuntimeContext context, String username, boolean fullUser) throws ServiceException; 
	
	/**
	 * Creates/updates a user. If the specified user doesn't already exist
	 * in the system, it is created. If it does exist, it is updated with the
	 * values of the input user.
	 * 
	 * Note: Most fields in the bean can be set at the ontime of user creation.
	 * However, some fields (i.e., assigned sites and roles) can only be set
	 * AFTER the user exists.
	 * 
	 * @param context
	 * @param input
	 * @return the specified user.
	 * @throws ServiceException
	 */
	public RESTResponse<UserBean> createUser(RuntimeContext context,
			UserBean input) throws ServiceException;

	/**
	 * Updates a user. The specified user must already exist.
	 * 
	 * Note: Most fields in the bean can be set at the ontime of user creation.
	 * However, some fields (i.e., assigned sites and roles) can only be set
	 * AFTER the user exists.
	 * 
	 * @param context
	 * @param input
	 * @return the specified user.
	 * @throws ServiceException
	 */
	public RESTResponse<UserBean> updateUser(RuntimeContext context,
			UserBean input) throws ServiceException;

	/**
	 * Deletes user.
	 * 
	 * @param context
	 * @param username
	 * @return status
	 * @throws ServiceException
	 */
	public RESTResponse<UserBean> deleteUser(RuntimeContext context,
			String username) throws ServiceException;	

	/**
	 * Retrieves user definition
	 * 
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	public RESTResponse<UserDefBean> getUserDef(RuntimeContext context) throws ServiceException;
}
