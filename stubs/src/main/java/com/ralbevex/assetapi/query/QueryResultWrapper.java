// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

/** One page of a query's result, with where it starts, how many it holds and how many there are in all. */
public class QueryResultWrapper<T> {

	private final T list;
	private final int start;
	private final int count;
	private final int total;

	public QueryResultWrapper(T list, int start, int count, int total) {
		this.list = list;
		this.start = start;
		this.count = count;
		this.total = total;
	}

	public T getList() {
		return list;
	}

	public int getStart() {
		return start;
	}

	public int getCount() {
		return count;
	}

	public int getTotal() {
		return total;
	}
}
