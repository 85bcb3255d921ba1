/*
 * Returns the segments of one site, carried in an AssetsBean inside a RESTResponse.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetsBean;

public interface SegmentService {
	public RESTResponse<AssetsBean> getSegments(RuntimeContext context, String site) throws ServiceException;

}
