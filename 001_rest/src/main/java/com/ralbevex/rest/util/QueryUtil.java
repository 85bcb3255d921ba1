package com.ralbevex.rest.util;

import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.ConditionFactory;
import com.ralbevex.assetapi.query.OpTypeEnum;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.service.Operation;
import com.ralbevex.rest.service.SortOrder;

import java.util.ArrayList;
import java.util.List;

public class QueryUtil {

	/**
	 * toSortOrder --- To convert from
	 * com.ralbevex.rest.service.SortOrder to
	 * com.ralbevex.assetapi.query.SortOrder
	 * 
	 * @param sorts
	 *            - the list of sort order
	 * 
	 * @return the list of converted objects
	 */
	public List<com.ralbevex.assetapi.query.SortOrder> toSortOrder(
			List<SortOrder> sorts) {
		// Order is kept: the first sort in the list stays the primary sort. sorts must not be
		// null.
		List<com.ralbevex.assetapi.query.SortOrder> ret = new ArrayList<com.ralbevex.assetapi.query.SortOrder>();
		for (SortOrder s : sorts) {
			com.ralbevex.assetapi.query.SortOrder order = new com.ralbevex.assetapi.query.SortOrder(
					s.getFieldName(), s.getAse());
			ret.add(order);
		}

		return ret;
	}

	/**
	 * toCondition --- To convert from List<AssetQuery.Condition> to
	 * com.ralbevex.assetapi.query.Condition
	 * 
	 * @param conditions
	 *            - the list of conditions
	 * @return the converted object
	 */
	public Condition toCondition(List<AssetQuery.Condition> conditions) {
		Condition cond = null;
		// A null or empty list yields null, meaning no condition.
		if ((null != conditions) && (conditions.size() > 0)) {
			for (AssetQuery.Condition c : conditions) {
				if (null == cond) {
					cond = ConditionFactory.createCondition(c.getFieldName(),
							_toOpTypeEnum(c.getOp()),
							c.getValues());
				} else {
					// Conditions are ANDed left to right: [a, b, c] becomes (a and b) and c.
					cond = cond.and(ConditionFactory.createCondition(c
							.getFieldName(), _toOpTypeEnum(c.getOp()), c
							.getValues()));
				}
			}
		}
		return cond;
	}

	/**
	 * Any operation other than RANGE or CONTAINS, including one added later, maps to EQUALS. A
	 * null op throws NullPointerException.
	 */
	private OpTypeEnum _toOpTypeEnum(Operation op) {
		switch (op) {
		case RANGE:
			return OpTypeEnum.BETWEEN;
		case CONTAINS:
			return OpTypeEnum.LIKE;
		default:
			return OpTypeEnum.EQUALS;
		}
	}

}
