/*
 * Returns a bean describing the device of the current request, as resolved from the ICS by
 * MobilityUtils and converted by BeanFactory.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.mobility.device.Device;
import com.ralbevex.mobility.util.MobilityUtils;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.DeviceBean;
import com.ralbevex.rest.service.DeviceService;
import com.ralbevex.rest.util.BeanFactory;

final public class LocalDeviceService extends BaseLocalService implements
		DeviceService {

	public RESTResponse<DeviceBean> getDevice(RuntimeContext context)
			throws ServiceException {
	
		DeviceBean bean = this._getDevice(context);
		return new GenericRESTResponse<DeviceBean>(
				bean);
	}

	private DeviceBean _getDevice(RuntimeContext context)
			throws NotFoundException, ServiceException {
		ICS ics = this.getCurrentICS(context);
		Device device = MobilityUtils.getDevice(ics);
		DeviceBean bean = BeanFactory.getDeviceBean(device);
		// When the device is not recognised (name "Unknown device", case-insensitive), the raw
		// "useragent" variable is copied into the bean so the reply still shows what the client
		// sent.
		if ("Unknown device".equalsIgnoreCase(bean.getName())) {
			bean.setUseragent(ics.GetVar("useragent"));
		}
		return bean;
	}

}
