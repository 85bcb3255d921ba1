/*
 * Lists all groups as a GroupsBean, or fetches one group by name as a GroupBean, both for the
 * calling RuntimeContext.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.GroupBean;
import com.ralbevex.rest.beans.GroupsBean;

public interface GroupsService {
	public RESTResponse<GroupsBean> getGroups(RuntimeContext context) throws ServiceException;
	public RESTResponse<GroupBean> getGroup(RuntimeContext context, String group) throws ServiceException;

}
