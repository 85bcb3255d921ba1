/*
 * Exercises the asset type definition layer directly, with no HTTP. A definition or a bean is
 * turned into descriptor XML, a type is created from that XML, and findByName reads it back. The
 * tests check that names, descriptions, subtypes, struct members and value counts survive this
 * round trip. Other tests cover the type tables and the lookup helpers, a flex type with its
 * template type, and the exceptions for unknown names and bad definitions.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.FutureTense.CS.Factory;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.def.AssetTypeDef;
import com.ralbevex.assetapi.def.AssetTypeDefImpl;
import com.ralbevex.assetapi.def.AssetTypeDefManagerImpl;
import com.ralbevex.assetapi.def.AssetTypeStore;
import com.ralbevex.assetapi.def.AttributeDef;
import com.ralbevex.assetapi.def.AttributeDefProperties.ValueCount;
import com.ralbevex.assetapi.def.AttributeTypeEnum;
import com.ralbevex.assetapi.util.AssetUtil;
import com.ralbevex.cs.core.db.PreparedStmt;
import com.ralbevex.cs.core.db.StatementParam;
import com.ralbevex.rest.beans.AssetTypeBean;
import com.ralbevex.rest.beans.AttributeDefBean;
import com.ralbevex.rest.beans.ValueCountEnum;
import com.ralbevex.rest.util.BeanFactory;
import com.openmarket.assetframework.interfaces.AssetTypeManagerFactory;
import com.openmarket.basic.interfaces.AssetException;
import com.openmarket.gator.common.BaseFlexManager;
import com.openmarket.xcelerate.asset.AssetIdImpl;
import com.openmarket.xcelerate.asset.AssetType;
import com.openmarket.xcelerate.asset.AttributeDefImpl;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The definitions behind the type jobs, checked on the stand-in's asset type manager and helpers. */
class TypeDefinitionsTest {

	/**
	 * Set in the constructor; JUnit makes a new instance for each test method, so each test gets
	 * its own context and manager.
	 */
	private final ICS ics;
	private final AssetTypeDefManagerImpl mgr;

	TypeDefinitionsTest() throws Exception {
		ics = Factory.newCS();
		mgr = new AssetTypeDefManagerImpl(ics);
	}

	@Test
	void aDescriptorKeepsMembersValueCountsAndSubtype() throws Exception {
		AssetTypeDefImpl def = new AssetTypeDefImpl();
		def.setName("Event");
		// The & checks that the text survives the trip through descriptor XML.
		def.setDescription("Events & fairs");
		def.setSubtype("Fair");
		AttributeDef venue = new AttributeDefImpl("venue", "Where", AttributeTypeEnum.STRUCT, false);
		// Struct members live in the attribute's data map: city is mandatory and seats is not.
		venue.getProperties().getDataMap().put("city", new AttributeDefImpl("city", null, AttributeTypeEnum.STRING, true));
		venue.getProperties().getDataMap().put("seats", new AttributeDefImpl("seats", null, AttributeTypeEnum.INT, false));
		AttributeDef days = new AttributeDefImpl("days", "Days", AttributeTypeEnum.DATE, true);
		days.getProperties().setValueCount(ValueCount.MULTI_ORDERED);
		def.setAttributeDefs(Arrays.asList(venue, days));
		// Creates the type Event from descriptor XML with the file name Event.xml. The last
		// assertion reads that name back from the type record.
		mgr.createAssetMakerAssetType("Event", "Event.xml", AssetUtil.getDescriptorXML(ics, def), false, false);

		AssetTypeDef read = mgr.findByName("Event", "Fair");
		assertEquals("Events & fairs", read.getDescription());
		assertEquals("Fair", read.getSubtype());
		AttributeDef v = read.getAttributeDef("venue", false);
		assertEquals(AttributeTypeEnum.STRUCT, v.getType());
		Map<String, AttributeDef> members = v.getProperties().getDataMap();
		// Members come back in the order they were put in, city then seats.
		assertEquals(List.of("city", "seats"), List.copyOf(members.keySet()));
		assertTrue(members.get("city").isDataMandatory());
		assertEquals(AttributeTypeEnum.INT, members.get("seats").getType());
		assertEquals(ValueCount.MULTI_ORDERED, read.getAttributeDef("days", false).getProperties().getValueCount());
		// name is found when the second argument is true. city, which exists only as a member of
		// venue, is not found at the top level with false.
		assertNotNull(read.getAttributeDef("name", true));
		assertNull(read.getAttributeDef("city", false));
		assertEquals("Event.xml", AssetType.Load(ics, "Event").Get(AssetType.URLDESCRIPTOR + "_file"));
	}

	@Test
	void aBeanBecomesADefinitionAndBack() throws Exception {
		AssetTypeBean bean = new AssetTypeBean();
		bean.setName("Poster");
		AttributeDefBean size = new AttributeDefBean();
		size.setName("size");
		// The fully qualified name picks the bean's own enum, as the imported AttributeTypeEnum
		// belongs to the definition layer.
		size.setType(com.ralbevex.rest.beans.AttributeTypeEnum.MONEY);
		size.setIsMultiple(ValueCountEnum.MULTI);
		size.setIsMetaData(true);
		bean.getAttributes().add(size);
		mgr.createAssetMakerAssetType("Poster", "Poster.xml",
				AssetUtil.getDescriptorXML(ics, BeanFactory.getAssetTypeDef(bean)), false, false);
		// Round trip: bean to definition, to descriptor XML, to stored type, back to definition
		// and bean. No description was set, so null comes back.
		AssetTypeBean back = BeanFactory.getAssetTypeBean(mgr.findByName("Poster", null));
		assertNull(back.getDescription());
		// size is taken as the last attribute of the list read back.
		AttributeDefBean read = back.getAttributes().get(back.getAttributes().size() - 1);
		assertEquals("size", read.getName());
		assertEquals(com.ralbevex.rest.beans.AttributeTypeEnum.MONEY, read.getType());
		assertEquals(ValueCountEnum.MULTI, read.getIsMultiple());
		assertTrue(read.isIsMetaData());
	}

	@Test
	void eachTypeHasItsTableWhichTheHelpersRead() throws Exception {
		// GetCatalogType gives -1 for a table that does not exist and another value for one that
		// does.
		assertTrue(ics.GetCatalogType("FW_Application") != -1);
		assertEquals(-1, ics.GetCatalogType("NoSuchType"));
		// id 424242 is written straight into the Article table for this test, and the row is
		// deleted at its end.
		ics.SQL(new PreparedStmt("insert into Article (id, name, status, subtype) values (?, ?, ?, ?)",
				List.of("Article")), param(424242L, "Flood", "PL", "News"), false);
		IList rows = ics.SQL(new PreparedStmt("select name, subtype from Article where id = ?", List.of("Article")),
				param(424242L), false);
		assertEquals("Flood", rows.getValue("name"));
		// assetExists answers false both for a missing id and for an unknown type, with no
		// exception.
		assertTrue(AssetUtil.assetExists(ics, "Article", 424242L));
		assertFalse(AssetUtil.assetExists(ics, "Article", 424243L));
		assertFalse(AssetUtil.assetExists(ics, "NoSuchType", 424242L));
		assertEquals("News", AssetUtil.getSubtype(ics, new AssetIdImpl("Article", 424242L)));
		assertNull(AssetUtil.getSubtype(ics, new AssetIdImpl("Article", 424243L)));
		// The subtype id comes back as text holding a positive number; an unknown subtype gives
		// null.
		String id = AssetUtil.getSubtypeIdWithName(ics, "Article", "News");
		assertTrue(Long.parseLong(id) > 0);
		assertNull(AssetUtil.getSubtypeIdWithName(ics, "Article", "Opinion"));
		ics.SQL(new PreparedStmt("delete from Article where id = ?", List.of("Article")), param(424242L), false);
	}

	@Test
	void aFlexTypeNamesItsTemplateType() throws Exception {
		// Saves Product as a flex type with a template type, then installs a descriptor for it
		// with the one subtype Shoe.
		AssetType product = new AssetType();
		product.Set("assettype", "Product");
		product.Set("flex", "T");
		product.Set("templatetype", "ProductDefinition");
		product.Save(ics);
		AssetTypeStore.install(ics, "Product", "<assettype name=\"Product\"><subtype name=\"Shoe\"/></assettype>");
		assertTrue(AssetUtil.isFlexAsset(ics, "Product"));
		assertTrue(mgr.findByName("Product", "Shoe").getProperties().getIsFlexAsset());
		// The type manager finds a flex manager for Product, whose template type is the saved
		// value, and finds none for Article, which is not flex.
		Object manager = AssetTypeManagerFactory.getATM(ics).locateAssetManager("Product");
		assertEquals("ProductDefinition", ((BaseFlexManager) manager).getTemplateType());
		assertFalse(AssetUtil.isFlexAsset(ics, "Article"));
		assertNull(AssetTypeManagerFactory.getATM(ics).locateAssetManager("Article"));
	}

	@Test
	void unknownNamesAndBadDefinitionsAreRefused() throws Exception {
		assertNull(AssetType.Load(ics, "NoSuchType"));
		assertNull(AssetType.Load(ics, null));
		// article finds the Article type, so names are not compared by case.
		assertNotNull(AssetType.Load(ics, "article"));
		assertThrows(AssetAccessException.class, () -> mgr.findByName("NoSuchType", null));
		// findByName throws both for an unknown type and for an unknown subtype of a known type.
		assertThrows(AssetAccessException.class, () -> mgr.findByName("Article", "Opinion"));
		assertThrows(AssetAccessException.class, () -> mgr.getSubTypes("NoSuchType"));
		assertThrows(AssetAccessException.class, () -> mgr.delete(List.of("NoSuchType")));
		// Three associations are refused: one named related, one aimed at an unknown type, and one
		// with X where the others pass E.
		assertThrows(AssetAccessException.class,
				() -> mgr.addAssociation("Article", "related", null, "Article", "E", true, null));
		assertThrows(AssetAccessException.class,
				() -> mgr.addAssociation("Article", "other", null, "NoSuchType", "E", true, null));
		assertThrows(AssetAccessException.class,
				() -> mgr.addAssociation("Article", "other", null, "Page", "X", true, null));
		// A name with a space is refused, and so is an attribute type NOPE. The checks after them
		// show the failed create left no type record and no table.
		assertThrows(AssetAccessException.class, () -> mgr.createAssetMakerAssetType("Bad Name", "b.xml",
				"<assettype name=\"x\"/>", false, false));
		assertThrows(AssetAccessException.class, () -> mgr.createAssetMakerAssetType("Broken", "b.xml",
				"<assettype name=\"Broken\"><attribute name=\"a\" type=\"NOPE\"/></assettype>", false, false));
		assertNull(AssetType.Load(ics, "Broken"));
		assertEquals(-1, ics.GetCatalogType("Broken"));
		// Saving a new type named LocaleMap throws, and so does saving Page with a column the
		// table lacks.
		AssetType taken = new AssetType();
		taken.Set("assettype", "LocaleMap");
		assertThrows(AssetException.class, () -> taken.Save(ics));
		AssetType odd = AssetType.Load(ics, "Page");
		odd.Set("nosuchcolumn", "x");
		assertThrows(AssetException.class, () -> odd.Save(ics));
	}

	/**
	 * Binds each value by its position from 0: Long values as longs, anything else cast to String,
	 * so any other type throws ClassCastException.
	 */
	private static StatementParam param(Object... values) {
		StatementParam p = new StatementParam();
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof Long) {
				p.setLong(i, (Long) values[i]);
			} else {
				p.setString(i, (String) values[i]);
			}
		}
		return p;
	}
}
