/*
 * Rebuilds an asset from a list of storables. The storable marked as the main XML is unmarshalled
 * into an AssetBean, and the rest are treated as blob contents. Unless the bean's status is "VO",
 * each blob storable's bytes are copied into the matching Blob of the bean, chosen by asset type
 * and by the storable's blob property name and index. The bean is then converted to AssetData
 * through AssetHandler and wrapped as ResourceData. setContext must be called before execute,
 * because the ICS is taken from that context.
 */
package com.ralbevex.rest.util;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.Utilities;

import com.ralbevex.assetapi.data.AssetData;
import com.ralbevex.cs.core.realtime.Context;
import com.ralbevex.cs.core.realtime.DataException;
import com.ralbevex.cs.core.realtime.Deserializer;
import com.ralbevex.cs.core.realtime.ResourceData;
import com.ralbevex.cs.core.realtime.ResourceType;
import com.ralbevex.cs.core.realtime.Storable;
import com.ralbevex.realtime.ResourceDataImpl;
import com.ralbevex.realtime.util.Util;
import com.ralbevex.rest.beans.AssetBean;
import com.ralbevex.rest.beans.Attribute;
import com.ralbevex.rest.beans.Blob;
import com.ralbevex.rest.beans.Struct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.io.IOUtils;

public class AssetJAXBDeserializer implements Deserializer {

	/**
	 * Built once when the class loads, and a failure aborts class initialisation. A fresh
	 * Unmarshaller is created from it on each call.
	 */
	private static JAXBContext jcontext;

	static {
		try{
			jcontext = JAXBContext.newInstance( AssetBean.class );
		}
		catch (JAXBException e) {
			throw new RuntimeException(e);
		}
	}

	public ResourceData execute(List<? extends Storable> sts) throws DataException {
		ICS ics = Util.getICS(context);
		ResourceData ret = null;
		List<Storable> blobs = new ArrayList<Storable>();
		AssetData assetData = null;
		AssetBean unmarshalledBean = null;
		try{
			for (Storable s:sts){
				// If several storables match, the last one unmarshalled wins. If none matches, the
				// null bean fails below and is reported as DataException.
				if(((String)s.getProperties().get("_storable_type")).indexOf(".main.xml")>-1){
					InputStream in = s.getInputStream();
					try {
						Unmarshaller unmarshaller = jcontext.createUnmarshaller();
						unmarshalledBean= (AssetBean) unmarshaller.unmarshal( in );
					} finally {
						IOUtils.closeQuietly(in);
					}
				}else{
					// Storables are kept in input order, so for Template and CSElement assets the
					// first non-XML storable supplies the element content.
					blobs.add(s);					
				}
			}
			if(!"VO".equals(unmarshalledBean.getStatus())){
				_addBlobs(unmarshalledBean,blobs);
			}
			assetData = AssetHandler.getAssetData(ics,unmarshalledBean);
			// The converted asset's id becomes the resource id.
			ret = new ResourceDataImpl(assetData.getAssetId(),
					ResourceType.ASSETDATA,assetData);
		} catch (Exception e) {
			throw new DataException("Error deserializing asset ", e);
		}
		return ret;
	}

	private void _addBlobs(AssetBean assetBean,List<Storable> storables){
		Blob blob;
		// The type is the id text before the first ":", so "Template:42" gives "Template".
		String type = assetBean.getId().split(":")[0];
		String uid = null;

		// If several attributes are named fw_uid, the last one's value is used.
		for (Attribute att:assetBean.getAttributes()){
			if("fw_uid".equals(att.getName())){
				uid = att.getData().getStringValue();
			}
		}
		// Element content for Template and CSElement is stored without hash directories.
		if("Template".equals(type)){
			blob =  _getElementBlobForTemplate(assetBean);
			_storable2blob(storables.get(0),blob,type,false,uid);
		}
		else if("CSElement".equals(type)){
			blob =  _getElementBlobForCSElement(assetBean);
			_storable2blob(storables.get(0),blob,type,false,uid);
		}
		else
		{
			for(Storable s:storables){
				String propName = (String) s.getProperties().get("_blob_prop");
				String valueCount = (String) s.getProperties().get("_value_count");

				// A "_value_count" of "M" marks a multi-valued attribute, and "_blob_prop_index"
				// then selects the Blob in that attribute's list. Any other value uses the
				// attribute's single Blob.
				if("M".equals(valueCount)){
					String index = String.valueOf(s.getProperties().get("_blob_prop_index"));
					for (Attribute attr:assetBean.getAttributes()){
						if(attr.getName().equals(propName)){
							List<Blob> blobList = attr.getData().getBlobLists();
							_storable2blob(s,blobList.get(Integer.parseInt(index)),type,true,uid);
						}
					}	
				}else{
					for (Attribute attr:assetBean.getAttributes()){
						if(attr.getName().equals(propName)){
							blob = attr.getData().getBlobValue();
							_storable2blob(s,blob,type,true,uid);
						}
					}
				}
			}

		}

	}


	private void _storable2blob(Storable storable,Blob blob,String type,boolean addHashDirs,String uid){
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = storable.getInputStream();
		try {
			IOUtils.copy(in,bytes);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}finally{
			IOUtils.closeQuietly(in);
		}
		// The whole stream is buffered in memory before it is stored on the blob.
		blob.setFiledata(bytes.toByteArray());
		String blobFile = blob.getFilename();
		// templates and cselements filenames have path hence skipping them
		if(!type.equals("Template") && !type.equals("CSElement")){
			// Empty names and names ending in "._blob" are kept as they are.
			if(Utilities.goodString(blobFile) && !blobFile.endsWith("._blob")){
				String findme = uid+").";
				// Drops everything up to and including the uid followed by ")." so with uid "u1",
				// "img(u1).logo.png" becomes "logo.png".
				blobFile = blobFile.substring(blobFile.indexOf(findme)+findme.length(), blobFile.length());
				if(addHashDirs){
					// With hash directories, the name is prefixed by the directory that
					// Utilities.getBLOBDir computes for it.
					blob.setFilename(Utilities.getBLOBDir(blobFile)+"/"+blobFile);
				}else{
					blob.setFilename(blobFile);
				}
			}
		}
	}

	private String _getElementBlobFilename(AssetBean assetBean,String type){
		String filename = null;
		if("Template".equals(type)){
			for(Attribute attribute : assetBean.getAttributes()){
				if("element".equals(attribute.getName())){
					List<Struct> lst = attribute.getData().getStructLists();	
					Struct s = lst.get(0);
					for(Attribute item : s.getItems()){
						if("url".equals(item.getName())){
							Blob ret  = item.getData().getBlobValue();
							filename = ret.getFilename();
						}
					}
				}
			}
		}
		else if("CSElement".equals(type)){
			for(Attribute attribute: assetBean.getAttributes()){
				if("url".equals(attribute.getName())){
					Blob ret  = attribute.getData().getBlobValue();
					filename = ret.getFilename();
				}
			}
		}

		return filename;
	}

	private Blob _getElementBlobForCSElement(AssetBean assetBean){
		Blob retval = null;
		// Returns the Blob of the first attribute named "url", or null if there is none.
		for(Attribute attribute: assetBean.getAttributes()){
			if("url".equals(attribute.getName())){
				retval  = attribute.getData().getBlobValue();
				break;
			}
		}
		return retval;
	}
	

	private Blob _getElementBlobForTemplate(AssetBean assetBean){
		Blob retval = null;
		// Returns the "url" item's Blob from the first struct of the element attribute, or null if
		// no such item exists.
		for(Attribute attribute : assetBean.getAttributes()){
			if("element".equals(attribute.getName())){
				List<Struct> lst = attribute.getData().getStructLists();	
				Struct struct = lst.get(0);
				for(Attribute item : struct.getItems()){
					if("url".equals(item.getName())){
						retval  = item.getData().getBlobValue();
						return retval;
					}
				}
				// only the first "element" attribute is inspected
				return retval;
			}
		}
		return retval;
	}

	public void setParams(Map<Object, Object> params) {
		this.params = params;
	}

	public Map<Object, Object> getParams() {
		return params;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * The copy shares this instance's context but not its params.
	 */
	public Deserializer copy() {
		Deserializer des = new AssetJAXBDeserializer();
		des.setContext(context);
		return des;
	}

	private Context context;
	private Map<Object, Object> params;

}
