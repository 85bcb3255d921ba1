/*
 * Converts content-server assets between the asset API's `AssetData` model and the REST beans
 * (`AssetBean`, `Attribute.Data`, `Blob`, `Webreference`), in both directions, plus a few lookup
 * helpers. `getAssetBean` reads an asset's standard fields, then its remaining attributes through
 * `getAttribute`, which recurses into struct, array and list values, and optionally adds parents
 * and associations. `getAssetData` goes the other way: it resolves the subtype and builds either a
 * fresh asset or a partial update, then writes each bean value through `_setAttributeData` and
 * `_getData`. Dates are shifted by the default zone's offset on the way out and shifted back on
 * the way in. Textual ids of the form type:number are parsed by `getId` and passed through the
 * shared `IdMapKeeper`.
 */
package com.ralbevex.rest.util;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.data.AssetData;
import com.ralbevex.assetapi.data.AssetDataImpl;
import com.ralbevex.assetapi.data.AssetDataManager;
import com.ralbevex.assetapi.data.AssetDataManagerImpl;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.data.AttributeData;
import com.ralbevex.assetapi.data.AttributeDataImpl;
import com.ralbevex.assetapi.data.BlobObject;
import com.ralbevex.assetapi.data.BlobObjectImpl;
import com.ralbevex.assetapi.data.MutableAssetData;
import com.ralbevex.assetapi.data.WebReference;
import com.ralbevex.assetapi.data.WebReferenceImpl;
import com.ralbevex.assetapi.def.AssetAssociationDef;
import com.ralbevex.assetapi.def.AssetTypeDef;
import com.ralbevex.assetapi.def.AssetTypeDefManager;
import com.ralbevex.assetapi.def.AssetTypeDefManagerImpl;
import com.ralbevex.assetapi.def.AttributeDef;
import com.ralbevex.assetapi.def.AttributeDefProperties;
import com.ralbevex.assetapi.def.AttributeTypeEnum;
import com.ralbevex.assetapi.util.AssetUtil;
import com.ralbevex.cs.core.db.PreparedStmt;
import com.ralbevex.cs.core.db.StatementParam;
import com.ralbevex.mda.Dimension;
import com.ralbevex.mda.DimensionableAssetInstance;
import com.ralbevex.realtime.idmapping.IdMapKeeper;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetBean;
import com.ralbevex.rest.beans.Association;
import com.ralbevex.rest.beans.Associations;
import com.ralbevex.rest.beans.Attribute;
import com.ralbevex.rest.beans.Blob;
import com.ralbevex.rest.beans.DimensionValue;
import com.ralbevex.rest.beans.Parent;
import com.ralbevex.rest.beans.Struct;
import com.ralbevex.rest.beans.Webreference;
import com.ralbevex.util.BlobUtil;
import com.openmarket.assetframework.interfaces.AssetTypeManagerFactory;
import com.openmarket.assetframework.interfaces.IAssetTypeManager;
import com.openmarket.gator.common.BaseFlexManager;
import com.openmarket.xcelerate.asset.AssetIdImpl;
import com.openmarket.xcelerate.asset.AssetType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AssetHandler {
	/**
	 * One keeper is shared by every call; both `getId` and `_adjustPubList` consult it with the
	 * current `ICS`.
	 */
	private static final IdMapKeeper mapKeeper = new IdMapKeeper();

	private static Log logger = LogFactory.getLog("com.ralbevex.rest");

	/**
	 * Captured once when the class loads, so a later change to the JVM default zone is not seen by
	 * the date shifts.
	 */
	private static TimeZone tz = TimeZone.getDefault();

	/**
	 * Attributes with dedicated bean fields or handled separately; both conversion directions skip
	 * these names in their generic attribute loops so they are not emitted or written twice.
	 */
	private static List<String> csAttributes = Arrays.asList("name",
			"description", "status", "createdby", "createddate", "updatedby",
			"updateddate", "subtype", "Publist", "Dimension",
			"Dimension-parent");

	/**
	 * Convenience overload that never inlines blob bytes, so blobs with a stored address come back
	 * as an href.
	 */
	public static AssetBean getAssetBean(ICS ics, AssetData asset, String path,
			boolean ignoreAP) throws AssetAccessException {
		return getAssetBean(ics, asset, path, ignoreAP, false);
	}

	/**
	 * Fills the fixed bean fields first, then every other attribute the type definition declares;
	 * `path` is the request URL used to build absolute hrefs, and `ignoreAP` set to true leaves
	 * parents and associations out entirely.
	 */
	public static AssetBean getAssetBean(ICS ics, AssetData asset, String path,
			boolean ignoreAP, boolean inlineData) throws AssetAccessException {
		boolean isFlex = AssetUtil.isFlexAsset(ics, asset.getAssetId()
				.getType());

		AssetBean ret = new AssetBean();
		AssetTypeDef def = asset.getAssetTypeDef();

		List<AttributeDef> attributes = def.getAttributeDefs();

		// The `name` attribute is read without a null check, so the asset must carry `name` data.
		ret.setId(asset.getAssetId().toString());
		ret.setName((String) asset.getAttributeData("name").getData());

		Attribute.Data data = getAttributeData(ics, asset,
				AttributeTypeEnum.STRING, false, "description", path);
		if (null != data)
			ret.setDescription(data.getStringValue());

		data = getAttributeData(ics, asset, AttributeTypeEnum.STRING, false,
				"status", path);
		if (null != data)
			ret.setStatus(data.getStringValue());

		data = getAttributeData(ics, asset, AttributeTypeEnum.STRING, false,
				"createdby", path);
		if (null != data)
			ret.setCreatedby(data.getStringValue());

		data = getAttributeData(ics, asset, AttributeTypeEnum.DATE, false,
				"createddate", path);
		if (null != data)
			ret.setCreateddate(data.getDateValue());

		data = getAttributeData(ics, asset, AttributeTypeEnum.STRING, false,
				"updatedby", path);
		if (null != data)
			ret.setUpdatedby(data.getStringValue());

		data = getAttributeData(ics, asset, AttributeTypeEnum.DATE, false,
				"updateddate", path);
		if (null != data)
			ret.setUpdateddate(data.getDateValue());

		// Flex assets take their subtype from `AssetUtil` by asset id rather than from a `subtype`
		// attribute.
		if (isFlex) {
			ret.setSubtype(AssetUtil.getSubtype(ics, asset.getAssetId()));
		} else {

			data = getAttributeData(ics, asset, AttributeTypeEnum.STRING,
					false, "subtype", path);
			if (null != data)
				ret.setSubtype(data.getStringValue());

		}
		data = getAttributeData(ics, asset, AttributeTypeEnum.STRING, true,
				"Publist", path);
		if (null != data)
			ret.getPublists().addAll(data.getStringLists());

		// Dimension values and dimension parents come from the `Dimension` and `Dimension-parent`
		// attributes and are listed even when `ignoreAP` is true.
		ret.getDimensions().addAll(_getDimensionValue(asset));
		ret.getDimensionParents().addAll(_getDimensionParents(asset));

		List<Attribute> other = new ArrayList<Attribute>();

		for (AttributeDef a : attributes) {
			if (csAttributes.contains(a.getName()))
				continue;
			data = _getAttributeData(ics, asset, a, a.getName(), path,
					inlineData);
			// Attributes the asset holds no data for yield null from `getAttributeData` and are
			// left out, so the bean only lists attributes that exist on the asset.
			if (null != data) {
				Attribute attribute = new Attribute();
				attribute.setName(a.getName());
				attribute.setData(data);
				other.add(attribute);
			}

		}
		ret.getAttributes().addAll(other);

		if (!ignoreAP) {

			// parent
			List<AttributeDef> parentDefs = def.getParentDefs();
			List<Parent> parentList = new ArrayList<Parent>();
			if (null != parentDefs) {
				for (AttributeDef a : parentDefs) {

					try {
						List<AssetId> parents = asset.getImmediateParents(a
								.getName());
						// A parent definition with no parent ids adds no `Parent` entry, so the
						// list only names definitions that have parents.
						if (null != parents && parents.size() > 0) {
							List<String> temp = new ArrayList<String>();
							for (AssetId id : parents) {
								temp.add(id.toString());
							}
							Parent parent = new Parent();
							parent.setParentDefName(a.getName());
							parent.getAssets().addAll(temp);
							parentList.add(parent);
						}
					} catch (AssetAccessException e) {
						// parents that cannot be read are skipped
					}

				}
			}
			ret.getParents().addAll(parentList);

			// association
			List<AssetAssociationDef> associationDefs = def.getAssociations();
			List<Association> associationList = new ArrayList<Association>();
			if (null != associationDefs) {
				for (AssetAssociationDef a : associationDefs) {
					List<AssetId> associations = asset.getAssociatedAssets(a
							.getName());
					if (null != associations && associations.size() > 0) {
						List<String> temp = new ArrayList<String>();
						for (AssetId id : associations) {
							temp.add(id.toString());
						}
						Association association = new Association();
						// The association name is appended directly to `path`, so a `path` ending
						// in a slash gives, for example, `.../associations/Related`.
						association.setHref(path + "associations/"
								+ a.getName());
						association.setName(a.getName());
						association.getAssociatedAssets().addAll(temp);
						associationList.add(association);
					}
				}
			}
			Associations ab = new Associations();
			ab.setHref(path + "associations");
			ab.getAssociations().addAll(associationList);
			ret.setAssociations(ab);
		}
		return ret;
	}

	/**
	 * Derives the multi-value flag from the definition: any value count other than SINGLE is
	 * treated as multi-valued.
	 */
	private static Attribute.Data _getAttributeData(ICS ics, AssetData asset,
			AttributeDef def, String attributeName, String path,
			boolean inlineData) {
		return getAttributeData(ics, asset, def.getType(), AttributeDefProperties.ValueCount.SINGLE != def
				.getProperties().getValueCount(), attributeName, path,
				inlineData);
	}

	/**
	 * Builds a `Blob` bean with its web references and either the raw bytes or an absolute
	 * download URL. It returns null when there is no blob object or no stream.
	 */
	private static Blob _toBlob(ICS ics, BlobObject blobObject,
			AttributeDef def, AssetId assetId, String path, boolean inlineData) {

		if (null != blobObject) {

			InputStream stream = blobObject.getBinaryStream();
			if (null != stream) {
				Blob blob = new Blob();

				try {
					blob.setFilename(blobObject.getFilename());
					blob.setFoldername(blobObject.getFoldername());

					List<Webreference> refs = new ArrayList<Webreference>();
					for (WebReference ref : blobObject.getWebReferences()) {
						Webreference refTemp = new Webreference();

						if ((ref.getPatternid() != null)
								&& (ref.getPatternid() != 0)) {
							refTemp.setAutogenerated(true);
						} else {
							refTemp.setAutogenerated(false);
						}

						refTemp.setCreateddate(_toGMTDate(ref.getCreatedDate()));
						refTemp.setDefault(ref.isDefault());
						refTemp.setWebroot(ref.getWebRoot());
						refTemp.setHttpstatus(ref.getHttpStatus());
						refTemp.setModifiedate(_toGMTDate(ref.getModifiedDate()));
						refTemp.setTemplate(ref.getTemplate());
						refTemp.setUrl(ref.getAssetUrl());
						refTemp.setRedirecturl(ref.getRedirectUrl());
						refTemp.setWrapper(ref.getWrapper());
						refTemp.setParams(ref.getParams());
						refTemp.setDgroup(ref.getDeviceGroup());
						refTemp.setHref(_getHrefForWebReference(ref.getHref(),
								path));
						refTemp.setRedirectwebroot(ref.getRedirectWebRoot());
						refs.add(refTemp);
					}

					blob.getWebreferences().addAll(refs);

					// When inlining is off and the blob has a stored address, an empty byte array
					// plus an href replaces the bytes; `_getData` reads that empty array as "leave
					// stored bytes alone".
					if (!inlineData && blobObject.getBlobAddress() != null) {
						blob.setFiledata(new byte[0]);

						try {
							String blobPath = BlobUtil.getBlobUrl(ics,
									blobObject, def, assetId);
							String satPath = ics.GetVar("satpath");

							// With a `satpath` request variable, the path part before the query is
							// replaced. For example, blob URL `/a/b?x=1` with satpath `/s` becomes
							// `/s?x=1`.
							if (null != satPath) {
								blobPath = satPath
										+ blobPath.substring(blobPath
												.indexOf('?'));
							}
							URL pathUrl = new URL(path);
							int port = pathUrl.getPort();
							String strPort = (port == -1) ? "" : ":"
									+ String.valueOf(port);
							String blobUrl = pathUrl.getProtocol() + "://"
									+ pathUrl.getHost() + strPort + blobPath;
							blob.setHref(blobUrl);
						} catch (MalformedURLException ex) {
							logger.error("Failed to extract BLOB URL, "
									+ ex.getMessage(), ex);
						}
					} else {
						// Inline mode, or no blob address: the whole stream is read into memory.
						final ByteArrayOutputStream baos = new ByteArrayOutputStream();
						IOUtils.copy(stream, baos);
						blob.setFiledata(baos.toByteArray());
					}
				} catch (IOException e) {
					// Read failures surface unchecked; the `finally` block still closes the stream
					// whichever branch ran, including the href branch, which never reads it.
					throw new RuntimeException(e);
				} finally {
					IOUtils.closeQuietly(stream);
				}
				return blob;
			}
		}
		return null;
	}

	/**
	 * Maps each `Dimension` in the `Dimension` attribute to a bean carrying its type, group, name
	 * and numeric id. A missing attribute yields an empty list.
	 */
	private static List<DimensionValue> _getDimensionValue(AssetData asset) {
		List<DimensionValue> ret = new ArrayList<DimensionValue>();
		if (null != asset.getAttributeData("Dimension")) {
			@SuppressWarnings("unchecked")
			Collection<Dimension> temp = (Collection<Dimension>) asset
					.getAttributeData("Dimension").getData();
			for (Dimension d : temp) {
				DimensionValue value = new DimensionValue();
				value.setAssettype(d.getId().getType());
				value.setGroup(d.getGroup());
				value.setName(d.getName());
				value.setId(d.getId().getId());
				ret.add(value);
			}
		}
		return ret;
	}

	/**
	 * Like `_getDimensionValue`, but for parent relationships; these carry no name, so the bean's
	 * name stays unset.
	 */
	private static List<DimensionValue> _getDimensionParents(AssetData asset) {
		List<DimensionValue> ret = new ArrayList<DimensionValue>();
		if (null != asset.getAttributeData("Dimension-parent")) {
			@SuppressWarnings("unchecked")
			Collection<DimensionableAssetInstance.DimensionParentRelationship> temp = (Collection<DimensionableAssetInstance.DimensionParentRelationship>) asset
					.getAttributeData("Dimension-parent").getData();
			for (DimensionableAssetInstance.DimensionParentRelationship d : temp) {
				DimensionValue value = new DimensionValue();
				value.setAssettype(d.getParent().getType());
				value.setGroup(d.getGroup());
				value.setId(d.getParent().getId());
				ret.add(value);
			}
		}
		return ret;
	}

	/**
	 * Convenience overload with inlining off; `getAssetBean` uses it for the standard fields. The
	 * `type` and `multi` arguments are not consulted.
	 */
	public static Attribute.Data getAttributeData(ICS ics, AssetData asset,
			AttributeTypeEnum type, boolean multi, String attributeName,
			String path) {
		return getAttributeData(ics, asset, type, multi, attributeName, path,
				false);
	}

	/**
	 * Returns null only when the asset has no data under that name; otherwise the result comes
	 * from `getAttribute`, which may be an empty `Data`.
	 */
	public static Attribute.Data getAttributeData(ICS ics, AssetData asset,
			AttributeTypeEnum type, boolean multi, String attributeName,
			String path, boolean inlineData) {

		Attribute.Data ret = null;
		AttributeData attrData = asset.getAttributeData(attributeName);
		if (null != attrData) {
			ret = getAttribute(ics, asset, attrData, attrData.getAttributeDef(),
					path, inlineData);
		}
		return ret;
	}

	/**
	 * Converts one attribute value into a bean `Data`, switching on the attribute's type and
	 * recursing for struct, array and list values. Null `attrData` or a null value gives an empty
	 * `Data` rather than null, so nested structs keep an entry for every defined field.
	 */
	@SuppressWarnings({ "unchecked" })
	private static Attribute.Data getAttribute(ICS ics, AssetData asset,
			AttributeData attrData, AttributeDef atdef, String path,
			boolean inlineData) {

		Attribute.Data ret = new Attribute.Data();

		Object temp = null;
		boolean multi = false;
		AttributeTypeEnum type = null;

		if (null != attrData) {
			// Single or multi is read from `attrData`'s own definition, not from `atdef`; `atdef`
			// is only used for blob URLs and the inner definitions of compound types.
			multi = AttributeDefProperties.ValueCount.SINGLE != attrData.getAttributeDef()
					.getProperties().getValueCount();
			type = attrData.getType();

			temp = multi ? attrData.getDataAsList() : attrData.getData();
		}
		if (null == temp) {
			return ret;
		}

		switch (type) {
		case BLOB:
		case URL:
			if (multi) {
				List<Blob> blobs = new ArrayList<Blob>();
				for (BlobObject b : (List<BlobObject>) temp) {
					blobs.add(_toBlob(ics, b, atdef, asset.getAssetId(), path,
							inlineData));
				}
				ret.getBlobLists().addAll(blobs);
			} else {
				ret.setBlobValue(_toBlob(ics, (BlobObject) temp, atdef,
						asset.getAssetId(), path, inlineData));
			}
			break;
		case STRING:
		case LARGE_TEXT:
			if (multi) {
				ret.getStringLists().addAll(((Collection<String>) temp));
			} else {
				ret.setStringValue((String) temp);
			}
			break;
		case DATE:
			if (multi) {
				// The shifted dates are written back into the list obtained from the attribute
				// before being copied into the bean.
				List<Date> dates = (List<Date>) temp;
				for (int i = 0; i < dates.size(); i++) {
					dates.set(i, _toGMTDate(dates.get(i)));
				}
				ret.getDateLists().addAll(dates);
			} else {
				ret.setDateValue(_toGMTDate((Date) temp));
			}
			break;
		case LONG:
			if (multi) {
				ret.getLongLists().addAll(((Collection<Long>) temp));
			} else {
				ret.setLongValue((Long) temp);
			}
			break;
		case INT:
			if (multi) {
				ret.getIntegerLists().addAll(((Collection<Integer>) temp));
			} else {
				ret.setIntegerValue((Integer) temp);
			}
			break;
		case FLOAT:
		case MONEY:
			if (multi) {
				ret.getDoubleLists().addAll(((Collection<Double>) temp));
			} else {
				ret.setDoubleValue((Double) temp);
			}
			break;
		case ASSET:
		case ASSETREFERENCE:
			if (multi) {
				List<String> list = ret.getStringLists();
				for (AssetId id : (List<AssetId>) temp) {
					list.add(id.toString());
				}
			} else {
				ret.setStringValue(((AssetId) temp).toString());
			}
			break;
		// Web references are always emitted as a list, whatever the value count.
		case WEBREFERENCE:
			List<Webreference> refs = new ArrayList<Webreference>();
			for (WebReference ref : (List<WebReference>) temp) {
				Webreference refTemp = new Webreference();

				if ((ref.getPatternid() != null) && (ref.getPatternid() != 0)) {
					refTemp.setAutogenerated(true);
				} else {
					refTemp.setAutogenerated(false);
				}

				refTemp.setCreateddate(_toGMTDate(ref.getCreatedDate()));
				refTemp.setDefault(ref.isDefault());
				refTemp.setWebroot(ref.getWebRoot());
				refTemp.setHttpstatus(ref.getHttpStatus());
				refTemp.setModifiedate(_toGMTDate(ref.getModifiedDate()));
				refTemp.setTemplate(ref.getTemplate());
				refTemp.setUrl(ref.getAssetUrl());
				refTemp.setRedirecturl(ref.getRedirectUrl());
				refTemp.setWrapper(ref.getWrapper());
				refTemp.setParams(ref.getParams());
				refTemp.setDgroup(ref.getDeviceGroup());
				refTemp.setHref(_getHrefForWebReference(ref.getHref(), path));
				refTemp.setRedirectwebroot(ref.getRedirectWebRoot());
				refs.add(refTemp);
			}
			ret.getWebreferenceLists().addAll(refs);
			break;

		// Iterates the defined fields, not the stored ones, so a field with no stored value still
		// appears, with empty data.
		case STRUCT:
			Map<String, AttributeData> values = (Map<String, AttributeData>) temp;
			Map<String, AttributeDef> innerdefs = atdef.getProperties()
					.getDataMap();
			Struct struct = new Struct();
			for (String property : innerdefs.keySet()) {
				AttributeDef def = innerdefs.get(property);
				AttributeData val = values.get(property);
				Attribute.Data data = getAttribute(ics, asset, val, def, path,
						inlineData);
				Attribute a = new Attribute();
				a.setName(def.getName());
				a.setData(data);
				struct.getItems().add(a);
			}
			ret.setStructValue(struct);
			break;
		// Array elements share one inner definition, the first entry of the data map. Primitive
		// elements are kept as raw values; the others are converted recursively and contribute
		// their struct value.
		case ARRAY:
			List retValues = new ArrayList();
			Map<?, ?> innerMap = atdef.getProperties().getDataMap();
			AttributeDef atdefinner = (AttributeDef) innerMap.values()
					.iterator().next();
			for (Object attr : (Collection<Object>) temp) {
				if (_isPrimitiveData(atdefinner)) {
					retValues.add(attr);
				} else {
					retValues.add(getAttribute(ics, asset,
							(AttributeData) attr, atdefinner, path, inlineData)
							.getStructValue());
				}
			}
			// `_populateList` then places the collected values into the bean list matching the
			// inner type.
			_populateList(atdefinner.getType(), ret, retValues);
			break;
		// Each list element is a map from field name to data, converted into a `Struct` with one
		// item per field defined on `atdef`.
		case LIST:
			com.ralbevex.rest.beans.List list = new com.ralbevex.rest.beans.List();
			for (Iterator<?> iterator = ((ArrayList<?>) temp).iterator(); iterator
					.hasNext();) {

				Map<String, AttributeData> s = (Map<String, AttributeData>) iterator
						.next();
				Map<String, AttributeDef> inDefs = atdef.getProperties()
						.getDataMap();

				Struct structInList = new Struct();
				for (String property : inDefs.keySet()) {
					AttributeDef def = inDefs.get(property);
					AttributeData val = s.get(property);
					Attribute.Data data = getAttribute(ics, asset, val, def,
							path, inlineData);
					Attribute a = new Attribute();
					a.setName(def.getName());
					a.setData(data);
					structInList.getItems().add(a);
				}
				list.getItems().add(structInList);
			}
			ret.setListValue(list);
			break;
		}

		return ret;
	}

	/**
	 * Copies array element values into the typed bean list that matches the inner element type;
	 * types without a case, such as URL or WEBREFERENCE, add nothing.
	 */
	@SuppressWarnings("unchecked")
	private static void _populateList(AttributeTypeEnum type,
			Attribute.Data data, List vals) {
		switch (type) {
		case BLOB:
			data.getBlobLists().addAll((Collection<Blob>) vals);
			break;
		case STRING:
			data.getStringLists().addAll((Collection<String>) vals);
			break;
		case LARGE_TEXT:
			data.getStringLists().addAll((Collection<String>) vals);
			break;
		case DATE:
			// Dates are shifted in place, and the bean's date list is cleared before filling, so
			// it holds only this array's values.
			List<Date> dates = vals;
			for (int i = 0; i < dates.size(); i++) {
				dates.set(i, _toGMTDate(dates.get(i)));
			}
			data.getDateLists().clear();
			data.getDateLists().addAll(dates);
			break;
		case INT:
			data.getIntegerLists().addAll((Collection<Integer>) vals);
			break;
		case LONG:
			data.getLongLists().addAll((Collection<Long>) vals);
			break;
		case FLOAT:
			data.getDoubleLists().addAll((Collection<Double>) vals);
			break;
		case MONEY:
			data.getDoubleLists().addAll((Collection<Double>) vals);
			break;
		case ASSET:
		case ASSETREFERENCE:
			// Asset references are stored as `type:id` strings, the same text form `getId` parses
			// back.
			for (AssetId id : (List<AssetId>) vals) {
				data.getStringLists().add(id.toString());
			}
			break;
		case STRUCT:
			data.getStructLists().addAll((Collection<Struct>) vals);
			break;
		case LIST:
			data.getListLists().addAll((Collection<com.ralbevex.rest.beans.List>)vals);
			break;
		case ONEOF:
			data.getStringLists().addAll((Collection<String>) vals);
			break;
		}
	}

	/**
	 * Types in this list hold plain values inside arrays. BLOB, STRUCT, LIST, ONEOF and any other
	 * type are treated as compound and go through the recursive conversion.
	 */
	private static boolean _isPrimitiveData(AttributeDef def) {
		AttributeTypeEnum type = def.getType();

		return (AttributeTypeEnum.STRING.equals(type)
				|| AttributeTypeEnum.DATE.equals(type)
				|| AttributeTypeEnum.INT.equals(type)
				|| AttributeTypeEnum.LONG.equals(type)
				|| AttributeTypeEnum.MONEY.equals(type)
				|| AttributeTypeEnum.ASSETREFERENCE.equals(type)
				|| AttributeTypeEnum.ASSET.equals(type)
				|| AttributeTypeEnum.FLOAT.equals(type) || AttributeTypeEnum.LARGE_TEXT
					.equals(type));
	}

	/**
	 * Decides between create and update by checking whether an asset with the bean's parsed id
	 * already exists. The bean id must be `type:number` because the parsed id is dereferenced.
	 */
	public static AssetData getAssetData(ICS ics, AssetBean bean) throws Exception {
		AssetId id = getId(ics, bean.getId());

		return getAssetData(ics, bean, !AssetUtil.assetExists(ics,
				id.getType(), id.getId()));
	}

	/**
	 * With `isNew` set, starts from a fresh asset of the type and subtype. Otherwise it starts
	 * from an empty `AssetDataImpl` holding only the attributes set below, so an update carries
	 * just what the bean supplies.
	 */
	public static AssetData getAssetData(ICS ics, AssetBean bean,
			boolean isNew) throws Exception {

		AssetId id = getId(ics, bean.getId());
		boolean isFlex = AssetUtil.isFlexAsset(ics, id.getType());

		String subtype = null;
		// Flex types use the bean's subtype, falling back to the stored one; Page also falls back
		// to `FW_DEFAULT`. All other types pass a null subtype to `findByName`.
		if (isFlex) {
			subtype = bean.getSubtype();
			if (null == subtype || subtype.length() == 0) {
				subtype = AssetUtil.getSubtype(ics, id);
			}
		} else if ("Page".equals(id.getType())) {
			subtype = bean.getSubtype();
			if (null == subtype || subtype.length() == 0) {
				subtype = AssetUtil.getSubtype(ics, id);
			}
			if (null == subtype || subtype.length() == 0) {
				subtype = "FW_DEFAULT";
			}
		}

		AssetTypeDefManager atdm = new AssetTypeDefManagerImpl(ics);
		AssetTypeDef def = atdm.findByName(id.getType(), subtype);

		AssetDataManager adm = new AssetDataManagerImpl(ics);
		MutableAssetData ret = null;

		if (isNew) {
			ret = adm.newAssetData(id.getType(), subtype);
			// An id number of 0 leaves whatever id `newAssetData` assigned.
			if (id.getId() != 0)
				ret.setAssetId(id);
		} else {
			ret = new AssetDataImpl(def, id);

			String subtypeid = AssetUtil.getSubtypeIdWithName(ics, id.getType(),
					subtype);

			// flex template attributes are set to the subtype's template id
			for (AttributeDef d : def.getAttributeDefs()) {

				if (!d.getProperties().isDerivedFlexAttribute()) {

					String name = d.getName();

					if (def.getProperties().getIsFlexAsset()
							&& ("flextemplateid".equalsIgnoreCase(name) || "flexgrouptemplateid"
									.equalsIgnoreCase(name))) {

						IAssetTypeManager atm = AssetTypeManagerFactory
								.getATM(ics);
						String templatetype = null;
						if ("Page".endsWith(id.getType()))
							templatetype = "PageDefinition";
						else {
							BaseFlexManager bfm = (BaseFlexManager) atm
									.locateAssetManager(id.getType());
							templatetype = bfm.getTemplateType();
						}

						AttributeData ad = adm.newAttributeData(d);
						ret.addAttributeData(ad);

						// The subtype id is parsed with `Long.parseLong`, so the subtype lookup
						// must return a numeric string.
						ad.setData(new AssetIdImpl(templatetype, Long
								.parseLong(subtypeid)));
					}
				}
			}

		}
		// Must run before `Publist` is written, since it may rewrite the bean's publication list.
		_adjustPubList(ics, bean);
		_setAttributeData(ret, def, "name", bean.getName(), isNew);
		_setAttributeData(ret, def, "description", bean.getDescription(), isNew);
		_setAttributeData(ret, def, "status", bean.getStatus(), isNew);
		_setAttributeData(ret, def, "createdby", bean.getCreatedby(), isNew);
		// Bean dates are in the shifted form produced by `_toGMTDate`; `_fromGMTDate` reverses
		// that before storing.
		_setAttributeData(ret, def, "createddate",
				_fromGMTDate(bean.getCreateddate()), isNew);
		_setAttributeData(ret, def, "updatedby", bean.getUpdatedby(), isNew);
		_setAttributeData(ret, def, "updateddate",
				_fromGMTDate(bean.getUpdateddate()), isNew);
		_setAttributeData(ret, def, "subtype", bean.getSubtype(), isNew);
		_setAttributeData(ret, def, "Publist", bean.getPublists(), isNew);

		_setAttributeData(ret, def, "Dimension",
				_getDimension(ics, bean.getDimensions()), isNew);

		_setAttributeData(ret, def, "Dimension-parent",
				_getDimensionParent(ics, bean.getDimensionParents()), isNew);

		for (Attribute a : bean.getAttributes()) {
			if (csAttributes.contains(a.getName()))
				continue;
			// The definition is looked up with the flag false first and then true. Attributes the
			// type does not define, or that have no data, are skipped.
			AttributeDef aDef = def.getAttributeDef(a.getName(), false);
			if (null == aDef) {
				aDef = def.getAttributeDef(a.getName(), true);
			}
			if (null != aDef && null != a.getData()) {
				_setAttributeData(ics, ret, aDef, a.getData(), isNew);
			}
		}

		// Parents are written only for flex types; bean parent ids that fail to parse are still
		// added, as the null that `getId` returns.
		if (isFlex) {
			List<AssetId> ps = new ArrayList<AssetId>();
			for (Parent p : bean.getParents()) {
				List<String> pidStrings = p.getAssets();
				if (null != pidStrings) {
					for (String pid : pidStrings) {
						ps.add(getId(ics, pid));
					}
				}
			}
			ret.setParents(ps);
		}

		if (null != bean.getAssociations()) {
			for (Association a : bean.getAssociations().getAssociations()) {
				List<String> idString = a.getAssociatedAssets();
				if (null != idString) {
					List<AssetId> as = new ArrayList<AssetId>();
					for (String aid : idString) {
						as.add(getId(ics, aid));
					}
					// Associations with a null id list are skipped; an empty list is still passed
					// to `addAssociation`.
					ret.addAssociation(a.getName(), as);
				}
			}
		}
		return ret;
	}

	/**
	 * Applies target sites from the id-map keeper to the bean's publication list. Without a `+`
	 * entry the list is replaced. For example, `["5","6"]` leaves exactly 5 and 6, while
	 * `["+","5"]` keeps the existing entries and adds 5.
	 */
	private static void _adjustPubList(ICS ics, AssetBean bean) {

		Collection<String> overrideSites = mapKeeper.getTargetSites(ics);
		if (null != overrideSites && !overrideSites.isEmpty()) {
			if (!overrideSites.contains("+"))
				bean.getPublists().clear();
			else {
				// Copies the sites before removing `+`, so the collection returned by the keeper
				// is not modified.
				overrideSites = new ArrayList<String>(overrideSites);
				overrideSites.remove("+");
			}
			bean.getPublists().addAll(overrideSites);
		}
	}

	/**
	 * Writes one of the standard fields. For a new asset it sets the value on the attribute data
	 * the new asset already holds, so that attribute must exist. For an update it adds a fresh
	 * attribute only when the type defines the name.
	 */
	@SuppressWarnings("unchecked")
	private static void _setAttributeData(MutableAssetData ret, AssetTypeDef def, String name,
			Object value, boolean isNew) {
		if (isNew) {
			if (value instanceof List) {
				ret.getAttributeData(name).setDataAsList((List<Object>) value);
			} else {
				ret.getAttributeData(name).setData(value);
			}
		} else {
			AttributeDef aDef = def.getAttributeDef(name, false);
			if (null == aDef)
				aDef = def.getAttributeDef(name, true);
			if (null != aDef) {
				AttributeDataImpl data;
				// List values go through the list constructor so multi-valued fields such as
				// `Publist` keep their elements.
				if (value instanceof List) {
					data = new AttributeDataImpl(aDef, aDef.getName(),
							aDef.getType(), (List<AttributeData>) value);
				} else {
					data = new AttributeDataImpl(aDef, aDef.getName(),
							aDef.getType(), value);
				}
				ret.addAttributeData(data);
			}
		}
	}

	/**
	 * Builds relationship objects from bean values; each id is formed as `assettype:id`, for
	 * example `Category:42`, then parsed and mapped by `getId`.
	 */
	private static Collection<DimensionableAssetInstance.DimensionParentRelationship> _getDimensionParent(
			ICS ics, List<DimensionValue> dimensionParents) {
		Set<DimensionableAssetInstance.DimensionParentRelationship> ret = new HashSet<DimensionableAssetInstance.DimensionParentRelationship>();
		for (final DimensionValue d : dimensionParents) {
			final AssetId aid = getId(ics, d.getAssettype() + ":" + d.getId());
			// The anonymous objects do not override `equals`, so the `HashSet` keeps every entry,
			// even with identical values.
			ret.add(new DimensionableAssetInstance.DimensionParentRelationship() {
				public String getGroup() {
					return d.getGroup();
				}

				public AssetId getParent() {
					return aid;
				}
			});
		}
		return ret;
	}

	/**
	 * Builds read-only `Dimension` objects: the setters do nothing and the getters return the
	 * bean's values and the parsed id.
	 */
	private static Collection<Dimension> _getDimension(ICS ics,
			List<DimensionValue> dimension) {
		Set<Dimension> ret = new HashSet<Dimension>();
		for (final DimensionValue d : dimension) {
			final AssetId aid = getId(ics, d.getAssettype() + ":" + d.getId());
			ret.add(new Dimension() {

				public AssetId getId() {
					return aid;
				}

				public void setId(AssetId id) {

				}

				public String getName() {
					return d.getName();
				}

				public void setName(String name) {
				}

				public String getGroup() {
					return d.getGroup();
				}

				public void setGroup(String group) {
				}
			});
		}
		return ret;
	}

	/**
	 * For a new asset the value goes into the attribute created with it, and is silently skipped
	 * if the asset has none. For an update a fresh empty attribute is added first and then filled.
	 */
	private static void _setAttributeData(ICS ics, MutableAssetData ret, AttributeDef def,
			Attribute.Data data, boolean isNew) {
		AttributeData attribute = null;
		if (isNew) {
			attribute = ret.getAttributeData(def.getName());
			if(attribute ==null)
				return;
		}else {
			attribute = new AttributeDataImpl(def,
					def.getName(), def.getType(), null);
			ret.addAttributeData(attribute);
		}
		
		boolean multi = !AttributeDefProperties.ValueCount.SINGLE.equals(def.getProperties()
				.getValueCount());

		if (multi) {
			attribute.setDataAsList((List) _getData(ics, data, def));
		} else {
			attribute.setData(_getData(ics, data, def));
		}
	}

	/**
	 * Converts bean data back into asset API values for one definition. It returns null when the
	 * bean holds nothing for the type, so the attribute is written with no value.
	 */
	@SuppressWarnings("unchecked")
	private static Object _getData(ICS ics, Attribute.Data data, AttributeDef def) {

		AttributeTypeEnum type = def.getType();
		boolean multi = !AttributeDefProperties.ValueCount.SINGLE.equals(def.getProperties()
				.getValueCount());

		Object retval = null;

		switch (type) {
		case BLOB:
		case URL:
			if (!multi) {
				Blob temp = data.getBlobValue();
				if (null != temp) {
					byte[] bytes = temp.getFiledata();

					// No or an empty byte array means no content. _toBlob sends an empty array when
					// it returns only an href, so that blob written back leaves the stored bytes
					// alone.
					if (null != bytes && bytes.length == 0)
						bytes = null;

					retval = new BlobObjectImpl(temp.getFilename(),
							temp.getFoldername(), _getWebReferences(temp),
							bytes, null, true);
				}
			} else {
				List<Blob> temp = data.getBlobLists();

				List<BlobObject> blobs = new ArrayList<BlobObject>();

				// As for a single blob, an empty byte array leaves the stored bytes alone.
				for (Blob b : temp) {
					blobs.add(new BlobObjectImpl(b.getFilename(), b
							.getFoldername(), _getWebReferences(b), ArrayUtils
							.isEmpty(b.getFiledata()) ? null : b.getFiledata(), null, true));
				}
				if (blobs.size() > 0)
					retval = blobs;
			}
			break;
		case STRING:
		case LARGE_TEXT:
			// A value counts as present if either the list or the single field is set, but the
			// value count still decides which one is returned. A single-valued string sent only as
			// a list therefore yields null.
			if (data.getStringLists().size() > 0 || data.getStringValue()!=null) {
				if (multi) {
					retval = data.getStringLists();
				} else {
					retval = data.getStringValue();
				}
			}
			break;
		case DATE:
			if ((data.getDateLists()!=null) || (data.getDateValue()!=null)) {
				if (multi) {
					// The dates are shifted in place in the bean's own list, which is then
					// returned as the value.
					List<Date> dates = data.getDateLists();
					for (int i = 0; i < dates.size(); i++) {
						dates.set(i, _fromGMTDate(dates.get(i)));
					}
					retval = dates;
				} else {
					retval = _fromGMTDate(data.getDateValue());
				}
			}
			break;
		case LONG:

			if (data.getLongValue() != null || data.getLongLists().size() > 0) {
				if (multi) {
					retval = data.getLongLists();
				} else {
					retval = data.getLongValue();
				}
			}
			break;
		case INT:
			if (data.getIntegerValue() != null
					|| data.getIntegerLists().size() > 0) {
				if (multi) {
					retval = data.getIntegerLists();
				} else {
					retval = data.getIntegerValue();
				}
			} else if (data.getLongValue() != null || data.getLongLists().size() > 0) {
				logger.debug("Reading data from LONG field for " + def.getName());
				if (multi) {
					// Converted longs are appended to the bean's integer list, and that list is
					// returned.
					for (Long l : data.getLongLists())
						data.getIntegerLists()
								.add(Integer.parseInt(l.toString()));
					retval = data.getIntegerLists();
				} else {
					retval = Integer.parseInt(data.getLongValue().toString());
				}
			}
			break;
		case FLOAT:
		case MONEY:
			if (data.getDoubleLists().size() > 0 || data.getDoubleValue() !=null) {
				if (multi) {
					retval = data.getDoubleLists();
				} else {
					retval = data.getDoubleValue();
				}
			}
			break;
		case ASSET:
		case ASSETREFERENCE:
			// An empty string list on a multi-valued reference falls through to the single-value
			// branch, giving one id or null.
			if (multi && data.getStringLists().size() > 0) {
				List<String> stringList = data.getStringLists();
				List<AssetId> ids = new ArrayList<AssetId>();
				for (String s : stringList)
					ids.add(getId(ics, s));
				retval = ids;
			} else {
				if (data.getStringValue() != null) {
					retval = getId(ics, data.getStringValue());
				}
			}
			break;
		case WEBREFERENCE:
			List<Webreference> temp = data.getWebreferenceLists();

			List<WebReference> refs = new ArrayList<WebReference>();

			for (Webreference r : temp) {

				// only references explicitly marked as not autogenerated are kept
				if ((r.isAutogenerated() != null) && !r.isAutogenerated()) {
					WebReference wr = new WebReferenceImpl(r.getWebroot(),
							r.getUrl(), r.getHttpstatus(), r.getTemplate());
					wr.setCreatedDate(_fromGMTDate(r.getCreateddate()));
					wr.setDefault(r.isDefault());
					wr.setModifiedDate(_fromGMTDate(r.getModifiedate()));
					wr.setRedirectUrl(r.getRedirecturl());
					wr.setWrapper(r.getWrapper());
					wr.setParams(r.getParams());
					wr.setDeviceGroup(r.getDgroup());
					wr.setRedirectWebRoot(r.getRedirectwebroot());

					refs.add(wr);
				}
			}

			// When no reference survives the filter, the attribute gets null instead of an empty
			// list.
			if (refs.size() > 0)
				retval = refs;

			break;
		case STRUCT:
			if (data.getStructValue() != null)
				retval = _getStruct(ics, data.getStructValue(), def);
			break;
		// Mirrors the read path: elements are taken from the bean list matching the inner type.
		// Compound elements are rebuilt as struct maps wrapped in `AttributeDataImpl`.
		case ARRAY:
			List list = new ArrayList();
			Map innerMap = def.getProperties().getDataMap();
			AttributeDef atdefinner = (AttributeDef) innerMap.values()
					.iterator().next();
			for (Object a : _getList(ics, atdefinner.getType(), data)) {
				if (_isPrimitiveData(atdefinner)) {
					list.add(a);
				} else {
					Object val = _getStruct(ics, (Struct) a, atdefinner);
					list.add(new AttributeDataImpl(atdefinner,
							atdefinner.getName(), atdefinner.getType(), val));
				}
			}
			retval = list;
			break;
		// Every struct in the bean list becomes a map from field name to attribute data, using the
		// outer definition's data map as the field definitions.
		case LIST:
			List structMaps = new ArrayList();
			if (data.getListValue() != null) {
				for (Struct a : data.getListValue().getItems()) {
					structMaps.add(_getStruct(ics, a, def));
				}
			}
			retval = structMaps;
			break;
		}
		return retval;
	}

	/**
	 * Rebuilds a struct value as a map from field name to `AttributeDataImpl`, looking up each
	 * item's definition by name and converting its data with `_getData`.
	 */
	@SuppressWarnings("unchecked")
	private static Map _getStruct(ICS ics, Struct s, AttributeDef def) {
		Map<String, AttributeDef> innerdefs = def.getProperties().getDataMap();
		Map<String, Object> map = new HashMap<String, Object>();
		for (Attribute a : s.getItems()) {
			String name = a.getName();
			AttributeDef valDef = innerdefs.get(name);
			Object val = _getData(ics, a.getData(), valDef);
			AttributeData valAttr = null;
			// List results go through the list constructor, so multi-valued struct fields keep
			// their elements.
			if (val instanceof List) {
				valAttr = new AttributeDataImpl(valDef, valDef.getName(),
						valDef.getType(), (List<AttributeData>)val);
			} else {
				valAttr = new AttributeDataImpl(valDef, valDef.getName(),
						valDef.getType(), val);
			}
			map.put(name, valAttr);
		}
		return map;
	}

	/**
	 * Returns the bean list matching an array's inner type, or null for a type without a case.
	 * Dates are shifted back in place, and reference strings become parsed ids.
	 */
	private static List _getList(ICS ics, AttributeTypeEnum type, Attribute.Data data) {

		List ret = null;
		switch (type) {
		case BLOB:
			ret = data.getBlobLists();
			break;
		case STRING:
			ret = data.getStringLists();
			break;
		case LARGE_TEXT:
			ret = data.getStringLists();
			break;
		case DATE:
			List<Date> dates = data.getDateLists();
			for (int i = 0; i < dates.size(); i++) {
				dates.set(i, _fromGMTDate(dates.get(i)));
			}
			ret = dates;
			break;
		case INT:
			ret = data.getIntegerLists();
			break;
		case LONG:
			ret = data.getLongLists();
			break;
		case FLOAT:
			ret = data.getDoubleLists();
			break;
		case MONEY:
			ret = data.getDoubleLists();
			break;
		case ASSET:
		case ASSETREFERENCE:
			ret = new ArrayList<AssetId>();
			for (String s : data.getStringLists()) {
				ret.add(AssetHandler.getId(ics, s));
			}
			break;
		case STRUCT:
			ret = data.getStructLists();
			break;
		case LIST:
			ret = data.getListLists();
			break;
		case ONEOF:
			ret = data.getStringLists();
			break;
		}
		return ret;
	}

	/**
	 * Parses without id mapping, because a null `ICS` skips the keeper lookup.
	 */
	public static AssetId getId(String id) {
		return getId(null, id);
	}

	/**
	 * Accepts only text matching `something:digits`; anything else, including null or empty,
	 * returns null. For example, `Article:123` gives type `Article` and number 123, which the
	 * keeper may then replace when an `ICS` is supplied.
	 */
	public static AssetId getId(ICS ics, String id) {
		if ((null == id) || (id.length() == 0) || !id.matches(".+:\\d+")) {
			return null;
		}
		String[] pieces = id.split(":");
		String type = pieces[0];
		long num = Long.parseLong(pieces[1]);
		AssetId aid = new AssetIdImpl(type, num);

		if (null != ics) {
			aid = mapKeeper.getLocalIdFor(ics, aid);
		}
		return aid;
	}

	/**
	 * Returns whether `AssetType.Load` found the named type; any exception it throws is wrapped in
	 * a `ServiceException`.
	 */
	public static boolean checkAssetType(ICS ics, String name)
			throws ServiceException {
		AssetType type = null;
		try {
			type = AssetType.Load(ics, name);
			return null != type;
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
	}

	/**
	 * Matches rows for the asset in the given site, or rows with pubid 0, which the query accepts
	 * for every site.
	 */
	private static String assetExistInSiteSQL = "select id from AssetPublication where assettype=? AND assetid=? AND (pubid=0 OR pubid=?)";

	/**
	 * True when the query returns at least one row. `siteid` must be numeric, since it is parsed
	 * with `Long.parseLong`.
	 */
	public static boolean assetInSite(ICS ics, String siteid, AssetId assetid) {
		boolean ret = false;

		PreparedStmt stmt = new PreparedStmt(assetExistInSiteSQL,
				Collections.singletonList("AssetPublication"));

		// Each positional parameter is tied to its table column before values are bound; the
		// indexes match the three placeholders in order.
		stmt.setElement(0, "AssetPublication", "assettype");
		stmt.setElement(1, "AssetPublication", "assetid");
		stmt.setElement(2, "AssetPublication", "pubid");

		StatementParam param = stmt.newParam();

		param.setString(0, assetid.getType());
		param.setLong(1, assetid.getId());
		param.setLong(2, Long.parseLong(siteid));

		IList results = ics.SQL(stmt, param, true);

		ret = (null != results) && results.hasData();

		return ret;
	}

	/**
	 * Looks up the `otype` column of a `SitePlanTree` node by its `oid`.
	 */
	private static String typeSql = "select otype from SitePlanTree where oid=?";

	public static String getType(ICS ics, Long oid) {
		PreparedStmt stmt = new PreparedStmt(typeSql,
				Arrays.asList(new String[] { "SitePlanTree" }));

		stmt.setElement(0, "SitePlanTree", "oid");

		StatementParam param = stmt.newParam();
		param.setLong(0, oid);

		IList results = ics.SQL(stmt, param, true);
		if (null != results && results.hasData()) {
			try {
				// Rows are 1-based, so this reads the first match; a missing `otype` column
				// returns null.
				results.moveTo(1);
				return results.getValue("otype");
			} catch (NoSuchFieldException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Subtracts the default zone's offset at that instant. With a +2h zone, a date at 12:00 UTC
	 * becomes 10:00 UTC; `_fromGMTDate` adds the offset back. Null passes through unchanged.
	 */
	private static Date _toGMTDate(Date date) {
		if (null != date) {
			int offset = tz.getOffset(date.getTime());
			return new Date(date.getTime() - offset);
		}
		return date;
	}

	/**
	 * Inverse of `_toGMTDate`, applied to dates arriving in beans; the offset is taken at the
	 * incoming instant.
	 */
	private static Date _fromGMTDate(Date date) {
		if (null != date) {
			int offset = tz.getOffset(date.getTime());
			return new Date(date.getTime() + offset);
		}
		return date;
	}

	private static List<WebReference> _getWebReferences(Blob blob) {
		List<WebReference> webReferences = new ArrayList<WebReference>();
		for (Webreference ref : blob.getWebreferences()) {

			WebReference refTemp = new WebReferenceImpl(ref.getWebroot(),
					ref.getUrl(), ref.getHttpstatus(), null, ref.isDefault(),
					ref.getTemplate(), ref.getWrapper());

			refTemp.setCreatedDate(_fromGMTDate(ref.getCreateddate()));
			refTemp.setModifiedDate(_fromGMTDate(ref.getModifiedate()));
			refTemp.setRedirectUrl(ref.getRedirecturl());
			refTemp.setParams(ref.getParams());
			refTemp.setDeviceGroup(ref.getDgroup());
			refTemp.setRedirectWebRoot(ref.getRedirectwebroot());

			webReferences.add(refTemp);
		}
		return webReferences;
	}

	private static String _getHrefForWebReference(String href, String path) {
		if (StringUtils.isBlank(href)) {
			return null;
		} else {
			try {
				URL pathUrl = new URL(path);
				int port = pathUrl.getPort();
				String strPort = (port == -1) ? "" : ":"
						+ String.valueOf(port);
				if (href.startsWith("/")) {
					href = pathUrl.getProtocol() + "://" + pathUrl.getHost()
							+ strPort + href;
				} else {
					href = pathUrl.getProtocol() + "://" + pathUrl.getHost()
							+ strPort + "/" + href;
				}
			} catch (MalformedURLException e) {
				logger.error("Failed to generate href for BLOB webreference, "
						+ e.getMessage(), e);
			}
			return href;
		}
	}
}
