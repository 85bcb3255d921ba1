/*
 * Defines single-application operations, each taking the RuntimeContext first and returning the
 * ApplicationBean in a RESTResponse, or raising ServiceException.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.ApplicationBean;

/**
 * Get and delete take the application id; create and update take the whole ApplicationBean.
 */
public interface ApplicationService {
	public RESTResponse<ApplicationBean> getApplication(RuntimeContext rc,
			String id) throws ServiceException;

	/**
	 * Create and update share the same signature apart from the name, and both hand the service a
	 * full bean rather than an id.
	 */
	public RESTResponse<ApplicationBean> createApplication(RuntimeContext rc,
		 ApplicationBean bean) throws ServiceException;

	public RESTResponse<ApplicationBean> updateApplication(RuntimeContext rc,
			ApplicationBean bean) throws ServiceException;

	public RESTResponse<ApplicationBean> deleteApplication(RuntimeContext rc,
			String id) throws ServiceException;
}
