/*
 * Reports the time zone of the running JVM: getHostTimezone wraps the bean that _getBean fills
 * from TimeZone.getDefault().
 */
package com.ralbevex.rest.service.impl;

import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.TimezoneBean;
import com.ralbevex.rest.service.SystemService;

import java.util.TimeZone;

public class LocalSystemService extends BaseLocalService implements
	SystemService {

    public RESTResponse<TimezoneBean> getHostTimezone(RuntimeContext ctx)
	    throws ServiceException {
	return new GenericRESTResponse<TimezoneBean>(_getBean());
    }

    /**
     * getDisplayName() gives the long standard name in the default locale, and useDaylightTime()
     * tells whether the zone observes daylight saving at all, not whether it is in effect now.
     */
    private TimezoneBean _getBean() {
	TimeZone tz = TimeZone.getDefault();

	TimezoneBean bean = new TimezoneBean();
	bean.setId(tz.getID());
	bean.setDisplayName(tz.getDisplayName());
	bean.setUserDaylightTime(tz.useDaylightTime());

	return bean;
    }

}
