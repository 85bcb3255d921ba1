/*
 * Returns a DeviceBean for the given RuntimeContext wrapped in a RESTResponse, with failures
 * raised as ServiceException.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.DeviceBean;

public interface DeviceService {
	public RESTResponse<DeviceBean> getDevice(RuntimeContext context) throws ServiceException;
}
