/*
 * Reads, increases and deletes a counter identified by name, each returning a CounterBean inside a
 * RESTResponse.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.CounterBean;

public interface CounterService {
	public RESTResponse<CounterBean> getCount(RuntimeContext rc, String name)
			throws ServiceException;

	/**
	 * increase takes the counter name plus a CounterBean as input.
	 */
	public RESTResponse<CounterBean> increase(RuntimeContext rc, String name,
			CounterBean bean) throws ServiceException;

	public RESTResponse<CounterBean> delete(RuntimeContext rc, String name)
			throws ServiceException;
}
