/*
 * Turns the query-string parameters of a search request into an AssetQuery, where each recognized
 * key sets one part of the query: search expression, count-only flag, field conditions, result
 * count, start index, sort orders or returned attributes. Keys it does not recognize are ignored.
 * Field and sort keys carry their details as colon-separated pieces of the key itself. Unless the
 * request says otherwise, the query starts at index 0 and returns name and description.
 */
package com.ralbevex.rest.service.impl;

import com.ralbevex.rest.BadRequestException;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.service.Operation;
import com.ralbevex.rest.service.SortOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base service that builds asset search queries from request parameters.
 */
public class BaseAssetsSearchService extends BaseLocalService {

/**
 * Attributes returned when the request has no "fields" parameter; this list is passed to
 * setAttributes unless replaced.
 */
private static List<String> defaultFieldNames = Arrays
			.asList(new String[] { "name", "description" });
private static Log logger = LogFactory.getLog("com.ralbevex.rest");

public  AssetQuery getAssetQuery(final String assetType,
			final MultivaluedMap<String, String> params, final int defaultCount)
			throws ServiceException {
		if (logger.isDebugEnabled()) {
			logger.debug("Trying to get query for asset type " + assetType
					+ " with passed in value " + params);
		}

		AssetQuery ret = new AssetQuery();
		ret.setType(assetType);
		ret.setStartIndex(0);
		List<AssetQuery.Condition> conditions = new ArrayList<AssetQuery.Condition>();
		List<SortOrder> sorts = new ArrayList<SortOrder>();
		List<String> fldNames = defaultFieldNames;
		// Set as soon as a count key appears, even with an unparsable value, so the default count
		// is not applied over it after the loop.
		boolean countspecified = false;

		for (Map.Entry<String, List<String>> entry : params.entrySet()) {
			String key = entry.getKey();
			// Key and values are part of the parameter that was passed by the
			// user.
			final List<String> values = entry.getValue();
			// Most keys use only their first value; a key with no values acts as an empty string,
			// so "q" is skipped and "countonly" parses as false.
			final String value = values.size() > 0 ? values.get(0) : "";
			if (key.equals("q")) {
				if (value.length() > 0) {
					ret.setSearchExpression(value);
				}
			} else if (key.equals("countonly")) {
				ret.setCountOnly(Boolean.parseBoolean(value));
			} else if (key.startsWith("field:")) {
				// "field:price:range" gives field "price" and operation "range", while
				// "field:title" falls back to contains; each value of a field key becomes its own
				// condition.
				String[] pieces = key.split(":");
				final String fieldName = pieces.length > 1 ? pieces[1] : "";
				final String operation = pieces.length > 2 ? pieces[2]
						: "contains";
				if (null != fieldName && fieldName.length() > 0) {

					for (String subval : values) {
						// Unrecognized operation names become CONTAINS.
						Operation op = _getOp(operation);
						List<String> res;
						// Range values are written "low:high", so "10:20" gives ["10","20"];
						// phrase values are split into words on single spaces.
						if (op.equals(Operation.RANGE)
								|| op.equals(Operation.RANGE_INCLUSIVE)) {
							// split on :
							res = Arrays.asList(subval.split(":"));
						} else if (op.equals(Operation.PHRASE)) {
							res = Arrays.asList(subval.split(" "));
						} else {
							res = Collections.singletonList(subval);
						}

						for (String aValue : res) {
							// Any empty piece rejects the request, e.g. ":20" splits to ["","20"]
							// and an empty value splits to [""].
							if ("".equals(aValue)) {
								throw new BadRequestException(
										"No value specified for condition: field:"
												+ fieldName + ":" + operation);
							}
						}
						conditions.add(new AssetQuery.Condition(fieldName,op, res));
					}
				}
			} else if (key.equals("count")) {
				countspecified = true;
				// A non-numeric count keeps defaultCount, but countspecified is still set.
				int numResults = defaultCount;

				try {
					numResults = Integer.parseInt(value);
				} catch (NumberFormatException e) {
					// eat it
				}
				ret.setNumResults(numResults);
			} else if (key.startsWith("startindex")) {
				int startIndex = 0;
				try {
					startIndex = Integer.parseInt(value);
				} catch (NumberFormatException e) {
					// eat it
				}
				ret.setStartIndex(startIndex);
			} else if (key.startsWith("sortfield:")) {
				final String[] pieces = key.split(":");
				final String fieldName = pieces.length > 1 ? pieces[1] : "";
				// "sortfield:name" and "sortfield:name:asc" sort ascending; any other third piece,
				// such as "desc", sorts descending.
				final boolean ascend = pieces.length <= 2
						|| "asc".equals(pieces[2]);
				if (null != fieldName && fieldName.length() > 0) {
					// The anonymous SortOrder captures the final locals; its locale is the JVM
					// default at the time getLocale is called.
					sorts.add(new SortOrder() {

						@Override
						public String getFieldName() {
							return fieldName;
						}

						@Override
						public boolean getAse() {
							return ascend;
						}

						@Override
						public Locale getLocale() {
							
							return Locale.getDefault();
						}
					});
				}
			} else if (key.equals("fields")) {
				// "fields=name,id" gives [name, id] and replaces the default list entirely.
				String[] names = value.split(",");
				if (null != names) {
					fldNames = Arrays.asList(names);
				}
			}
		}

		// A count-only query with no count key leaves numResults as AssetQuery's own default;
		// every other query without one gets defaultCount.
		if (!ret.isCountOnly() && !countspecified) {
			ret.setNumResults(defaultCount);
		}

		ret.setAttributes(fldNames);
		ret.setConditions(conditions);
		ret.setSorts(sorts);

		if (logger.isDebugEnabled()) {
			logger.debug("Converted query is " + ret.toString());
		}

		return ret;
	}

	/**
	 * Exact, case-sensitive match on the operation name; anything else, including "contains",
	 * yields CONTAINS.
	 */
	private Operation _getOp(String operation) {
		if ("equals".equals(operation)) {
			return Operation.EQUALS;
		} else if ("range".equals(operation)) {
			return Operation.RANGE;
		} else if ("startswith".equals(operation)) {
			return Operation.STARTS_WITH;
		} else if ("phrase".equals(operation)) {
			return Operation.PHRASE;
		} else if ("wildcard".equals(operation)) {
			return Operation.WILDCARD;
		} else if ("similar".equals(operation)) {
			return Operation.SIMILAR;
		}
		return Operation.CONTAINS;
	}

}
