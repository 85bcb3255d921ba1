/*
 * Returns every row of the LocaleMap table as a UserLocale, mapping column id to name, language to
 * description and ordinal to ordinal. No privilege check is made. The query runs as a prepared
 * statement that names LocaleMap as its table.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.ralbevex.cs.core.db.PreparedStmt;
import com.ralbevex.cs.core.db.StatementParam;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.UserLocale;
import com.ralbevex.rest.beans.UserLocalesBean;
import com.ralbevex.rest.service.UserLocalesService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalLocalesService extends BaseLocalService implements
		UserLocalesService {

	private static final String selectLocalesMapSQL = "select * from LocaleMap";
	private static final String localeMap = "LocaleMap";

	public RESTResponse<UserLocalesBean> getLocales(RuntimeContext context)
			throws ServiceException {
		final ICS ics = getCurrentICS(context);

		PreparedStmt stmt = new PreparedStmt(selectLocalesMapSQL, Collections
				.singletonList(localeMap));
		StatementParam param = stmt.newParam();
		
		// not checking auth in this case
		final IList results = ics.SQL(stmt, param, true);

		UserLocalesBean bean = new UserLocalesBean();
		// A null or empty result yields a bean with no locales rather than an error.
		if (null != results && results.hasData()) {
			final List<UserLocale> _locales = new ArrayList<UserLocale>();
			// IList rows are numbered from 1. moveTo must select a row before getValue reads its
			// columns.
			for (int i = 1; i <= results.numRows(); i++) {
				results.moveTo(i);
				try {
					// A missing column raises NoSuchFieldException, which aborts the whole request
					// before any locale is added to the bean.
					_locales.add(_getLocale(results.getValue("id"), results
							.getValue("language"), results
							.getValue("ordinal")));
				} catch (NoSuchFieldException e) {
					throw new ServiceException(e);
				}
			}
			bean.getUserLocales().addAll(_locales);
		}

		return new GenericRESTResponse(bean);
	}

	private UserLocale _getLocale(String name, String description,
			String ordinal) {
		UserLocale ret = new UserLocale();
		ret.setName(name);
		ret.setDescription(description);
		// A null or empty ordinal leaves the ordinal unset. Text that is not a number throws
		// NumberFormatException out of getLocales.
		if (null != ordinal && ordinal.length() > 0) {
			ret.setOrdinal(Integer.parseInt(ordinal));
		}
		return ret;
	}
}
