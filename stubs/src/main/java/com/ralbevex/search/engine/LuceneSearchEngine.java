// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.engine;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.DoublePoint;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.SortedDocValuesField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.MultiReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.FuzzyQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchNoDocsQuery;
import org.apache.lucene.search.PrefixQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TermRangeQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.WildcardQuery;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.BytesRef;
import org.apache.lucene.util.NumericUtils;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.CS.Factory;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.Utilities;

import com.ralbevex.assetapi.common.AssetNotExistException;
import com.ralbevex.assetapi.data.AssetData;
import com.ralbevex.assetapi.data.AssetDataManagerImpl;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.data.AttributeData;
import com.ralbevex.assetapi.def.AssetTypeStore;
import com.ralbevex.cs.core.search.data.ResultRow;
import com.ralbevex.cs.core.search.engine.SearchEngine;
import com.ralbevex.cs.core.search.engine.SearchEngineException;
import com.ralbevex.cs.core.search.engine.SearchResult;
import com.ralbevex.cs.core.search.query.QueryExpression;
import com.ralbevex.cs.core.search.query.SortOrder;
import com.ralbevex.search.query.QueryExpressionImpl;
import com.ralbevex.search.query.SortOrderImpl;
import com.ralbevex.search.source.AssetIndexSourceConfigImpl;
import com.ralbevex.search.source.AssetIndexSourceMetadata;
import com.openmarket.xcelerate.asset.AssetIdImpl;

/**
 * The engine "lucene": one Lucene index per index source, in a folder of the source's name under the working
 * folder (one of this JVM's own, as the store is, removed when the JVM ends). A source's index holds one document per asset of the types
 * ENABLED in its configuration, filled from the store when first used after its configuration was saved, and
 * kept current as assets are written. A document holds AssetType, id, siteid (each site of the asset), the core
 * fields, the other attributes with simple values that the source indexes (all with "_ALL_", else those it
 * describes), and, when the default search field is no attribute, all that text under its name. Each field is
 * stored, analysed (CONTAINS, PHRASE, SIMILAR), kept whole in lower case under "name$kw" (EQUALS, STARTS_WITH,
 * WILDCARD, RANGE), as a number under "name$num" (RANGE with numbers) and once under "name$sort" (sorting).
 */
public class LuceneSearchEngine implements SearchEngine {

	public static final String NAME = "lucene";

	private static final Analyzer ANALYZER = new StandardAnalyzer();

	private static final Map<String, IndexWriter> WRITERS = new HashMap<String, IndexWriter>();

	private static String workingFolder;

	/** The folder under which the indexes are kept, made on first use. */
	public static synchronized String workingFolder() {
		if (workingFolder == null) {
			try {
				String folder = Files.createTempDirectory("host-search").toString();
				Runtime.getRuntime().addShutdownHook(new Thread(() -> {
					Utilities.emptyFolder(folder, true);
					new java.io.File(folder).delete();
				}));
				workingFolder = folder;
			} catch (IOException e) {
				throw new IllegalStateException("Cannot make the search working folder", e);
			}
		}
		return workingFolder;
	}

	public SearchResult<ResultRow> search(List<String> sources, QueryExpression query) throws SearchEngineException {
		synchronized (LuceneSearchEngine.class) {
			QueryExpressionImpl expr = (QueryExpressionImpl) query;
			try {
				ICS ics = Factory.newCS();
				List<IndexReader> readers = new ArrayList<IndexReader>();
				for (String source : sources) {
					IndexWriter w = writer(ics, source);
					if (w == null) {
						throw new SearchEngineException("No index source " + source);
					}
					readers.add(DirectoryReader.open(w));
				}
				try (MultiReader reader = new MultiReader(readers.toArray(new IndexReader[0]), true)) {
					IndexSearcher searcher = new IndexSearcher(reader);
					Query q = toLucene(expr);
					final int total = searcher.count(q);
					int start = Math.max(0, expr.getStartIndex());
					int end = expr.getMaxResults() < 0 ? total : Math.min(total, start + expr.getMaxResults());
					List<ResultRow> rows = new ArrayList<ResultRow>();
					if (start < end) {
						TopDocs top = searcher.search(q, end, sort(expr.getSortOrder()));
						for (int i = start; i < top.scoreDocs.length; i++) {
							rows.add(row(searcher.storedFields().document(top.scoreDocs[i].doc)));
						}
					}
					final Iterator<ResultRow> it = rows.iterator();
					return new SearchResult<ResultRow>() {
						public long getTotal() {
							return total;
						}

						public boolean hasNext() {
							return it.hasNext();
						}

						public ResultRow next() {
							return it.next();
						}
					};
				}
			} catch (SearchEngineException e) {
				throw e;
			} catch (Exception e) {
				throw new SearchEngineException("Search failed: " + e.getMessage(), e);
			}
		}
	}

	/** After an asset was written or deleted: its document in every source where its type is ENABLED. */
	public static synchronized void assetChanged(ICS ics, AssetId id) {
		try {
			for (String[] r : Rows.select("select source from IndexSourceStatus where assettype = ? and status ="
					+ " 'ENABLED'", Collections.singletonList(id.getType()))) {
				IndexWriter w = writer(ics, r[0]);
				if (w != null) {
					Document doc = document(ics, config(r[0]), id);
					if (doc == null) {
						w.deleteDocuments(uid(id));
					} else {
						w.updateDocument(uid(id), doc);
					}
					w.commit();
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot index " + id + ": " + e.getMessage(), e);
		}
	}

	/** Indexes all assets of the type in the source anew. */
	public static synchronized void reindex(ICS ics, String source, String type) throws Exception {
		IndexWriter w = writer(ics, source);
		if (w != null) {
			fill(ics, w, config(source), type);
			w.commit();
		}
	}

	/** Takes the assets of the type out of the source's index. */
	public static synchronized void removeType(String source, String type) throws IOException {
		IndexWriter w = WRITERS.get(source.toLowerCase(Locale.ROOT));
		if (w != null) {
			w.deleteDocuments(new Term("AssetType$kw", type.toLowerCase(Locale.ROOT)));
			w.commit();
		}
	}

	/** Closes the source's index; it is built anew from the store on its next use. */
	public static synchronized void drop(String source) {
		IndexWriter w = WRITERS.remove(source.toLowerCase(Locale.ROOT));
		if (w != null) {
			try {
				w.close();
				w.getDirectory().close();
			} catch (IOException e) {
				throw new IllegalStateException("Cannot close the index " + source, e);
			}
		}
	}

	private static AssetIndexSourceMetadata config(String source) {
		return (AssetIndexSourceMetadata) new AssetIndexSourceConfigImpl(null).getConfiguration(source);
	}

	/** The open index of the source, made and filled on first use; null when the source has no configuration. */
	private static IndexWriter writer(ICS ics, String source) throws Exception {
		IndexWriter w = WRITERS.get(source.toLowerCase(Locale.ROOT));
		AssetIndexSourceMetadata md = config(source);
		if (w != null || md == null) {
			return w;
		}
		w = new IndexWriter(FSDirectory.open(Paths.get(workingFolder(), md.getName())),
				new IndexWriterConfig(ANALYZER).setOpenMode(IndexWriterConfig.OpenMode.CREATE));
		WRITERS.put(source.toLowerCase(Locale.ROOT), w);
		for (AssetIndexSourceMetadata.AssetTypeIndexStatusObject s : md.getSpecifiedStatusObjs()) {
			if (s.getStatus() == AssetIndexSourceMetadata.AssetTypeIndexStatusEnum.ENABLED) {
				fill(ics, w, md, s.getAssetType());
			}
		}
		w.commit();
		return w;
	}

	private static void fill(ICS ics, IndexWriter w, AssetIndexSourceMetadata md, String type) throws Exception {
		w.deleteDocuments(new Term("AssetType$kw", type.toLowerCase(Locale.ROOT)));
		String table = AssetTypeStore.read(ics, type, null).getName();
		for (String[] r : Rows.select("select id from " + table + " where status is null or status <> 'VO'",
				Collections.emptyList())) {
			Document doc = document(ics, md, new AssetIdImpl(table, Long.parseLong(r[0])));
			if (doc != null) {
				w.addDocument(doc);
			}
		}
	}

	private static Term uid(AssetId id) {
		return new Term("uid", (id.getType() + ":" + id.getId()).toLowerCase(Locale.ROOT));
	}

	/** The asset's document for the source, or null when it is missing or deleted. */
	private static Document document(ICS ics, AssetIndexSourceMetadata md, AssetId id) throws Exception {
		AssetData a;
		try {
			a = new AssetDataManagerImpl(ics).read(Collections.singletonList(id)).iterator().next();
		} catch (AssetNotExistException e) {
			return null;
		}
		AttributeData status = a.getAttributeData("status");
		if (status != null && "VO".equals(status.getData())) {
			return null;
		}
		Document doc = new Document();
		doc.add(new StringField("uid", uid(id).text(), Field.Store.NO));
		add(doc, "AssetType", a.getAssetId().getType());
		add(doc, "id", a.getAssetId().getId());
		for (String[] r : Rows.select("select distinct p.id from Publication p join AssetPublication ap on ap.pubid"
				+ " = p.id or ap.pubid = 0 where ap.assettype = ? and ap.assetid = ?", Arrays.asList(
						a.getAssetId().getType(), a.getAssetId().getId()))) {
			add(doc, "siteid", r[0]);
		}
		StringBuilder text = new StringBuilder();
		for (AttributeData d : a.getAttributeData()) {
			String name = d.getAttributeName();
			if (!md.indexAllFields() && md.getFieldDescriptor(name) == null
					&& !AssetDataManagerImpl.CORE.contains(name)) {
				continue;
			}
			Object v = d.getData();
			for (Object o : v instanceof Collection ? (Collection<?>) v : Collections.singletonList(v)) {
				if (o instanceof String || o instanceof Number || o instanceof Date || o instanceof Boolean
						|| o instanceof AssetId) {
					add(doc, name, o);
					if (o instanceof String) {
						text.append(o).append('\n');
					}
				}
			}
		}
		String dflt = md.getDefaultSearchField();
		if (dflt != null && a.getAttributeData(dflt) == null) {
			doc.add(new TextField(dflt, text.toString(), Field.Store.NO));
		}
		return doc;
	}

	private static void add(Document doc, String name, Object value) {
		String text = value instanceof Date ? dateText((Date) value) : String.valueOf(value);
		String kw = text.toLowerCase(Locale.ROOT);
		doc.add(new StoredField(name, text));
		doc.add(new TextField(name, text, Field.Store.NO));
		doc.add(new StringField(name + "$kw", kw.length() > 1000 ? kw.substring(0, 1000) : kw, Field.Store.NO));
		if (value instanceof Number) {
			doc.add(new DoublePoint(name + "$num", ((Number) value).doubleValue()));
		}
		if (doc.getField(name + "$sort") == null) {
			BytesRef sort;
			if (value instanceof Number) {
				byte[] b = new byte[Long.BYTES];
				NumericUtils.longToSortableBytes(NumericUtils.doubleToSortableLong(((Number) value).doubleValue()), b, 0);
				sort = new BytesRef(b);
			} else {
				sort = new BytesRef(kw.length() > 200 ? kw.substring(0, 200) : kw);
			}
			doc.add(new SortedDocValuesField(name + "$sort", sort));
		}
	}

	private static String dateText(Date d) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(d);
	}

	private static ResultRow row(Document doc) {
		return field -> {
			String[] values = doc.getValues(field);
			String data = values.length == 0 ? null : String.join(",", values);
			return () -> data;
		};
	}

	private static Sort sort(List<SortOrder> orders) {
		if (orders.isEmpty()) {
			return Sort.RELEVANCE;
		}
		List<SortField> fields = new ArrayList<SortField>();
		for (SortOrder o : orders) {
			SortOrderImpl s = (SortOrderImpl) o;
			SortField f = new SortField(s.getFieldName() + "$sort", SortField.Type.STRING, !s.isAscending());
			f.setMissingValue(SortField.STRING_LAST);
			fields.add(f);
		}
		fields.add(SortField.FIELD_DOC);
		return new Sort(fields.toArray(new SortField[0]));
	}

	/** The Lucene query of a query expression: AND and OR as boolean queries, each clause by its operation. */
	static Query toLucene(QueryExpressionImpl e) throws ParseException {
		if (!e.isLeaf()) {
			BooleanQuery.Builder b = new BooleanQuery.Builder();
			for (QueryExpression c : e.getChildren()) {
				b.add(toLucene((QueryExpressionImpl) c), e.getJunction() == QueryExpressionImpl.Junction.AND
						? BooleanClause.Occur.MUST : BooleanClause.Occur.SHOULD);
			}
			return b.build();
		}
		String f = e.getField();
		List<String> v = e.getValues();
		String kw = v.isEmpty() ? "" : v.get(0).toLowerCase(Locale.ROOT);
		switch (e.getOperation()) {
		case EQUALS:
			return new TermQuery(new Term(f + "$kw", kw));
		case STARTS_WITH:
			return new PrefixQuery(new Term(f + "$kw", kw));
		case WILDCARD:
			return new WildcardQuery(new Term(f + "$kw", kw));
		case SIMILAR:
			return new FuzzyQuery(new Term(f, kw));
		case PHRASE:
			return parse(f, "\"" + QueryParser.escape(String.join(" ", v)) + "\"");
		case RANGE:
		case RANGE_INCLUSIVE:
			boolean incl = e.getOperation() == com.ralbevex.cs.core.search.query.Operation.RANGE_INCLUSIVE;
			String hi = v.size() > 1 ? v.get(1) : null;
			Double lo = number(v.get(0));
			Double up = hi == null ? Double.valueOf(Double.POSITIVE_INFINITY) : number(hi);
			if (lo != null && up != null) {
				return DoublePoint.newRangeQuery(f + "$num", incl ? lo : Math.nextUp(lo),
						incl || hi == null ? up : Math.nextDown(up));
			}
			return TermRangeQuery.newStringRange(f + "$kw", kw, hi == null ? null : hi.toLowerCase(Locale.ROOT), incl,
					incl);
		default:
			try {
				return parse(f, v.get(0));
			} catch (ParseException x) {
				return parse(f, QueryParser.escape(v.get(0)));
			}
		}
	}

	private static Query parse(String field, String text) throws ParseException {
		QueryParser p = new QueryParser(field, ANALYZER);
		p.setDefaultOperator(QueryParser.Operator.AND);
		Query q = p.parse(text);
		return q == null ? new MatchNoDocsQuery() : q;
	}

	private static Double number(String s) {
		try {
			return Double.valueOf(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
