/*
 * Writes a site catalog entry from ResourceData as one XML storable. execute copies the entry's
 * PageData fields into a SiteCatalogBean, turning both cache infos into strings. It marshals the
 * bean as formatted XML and copies the UTF-8 bytes into a new StorableImpl. The part's
 * _storable_type comes from _getStoragePath and the pagename, and a failure in marshalling or
 * writing becomes a DataException naming the resource id.
 */
package com.ralbevex.rest.util;

import COM.FutureTense.ContentServer.PageData;

import com.ralbevex.cs.core.realtime.Context;
import com.ralbevex.cs.core.realtime.DataException;
import com.ralbevex.cs.core.realtime.ResourceData;
import com.ralbevex.cs.core.realtime.Serializer;
import com.ralbevex.cs.core.realtime.Storable;
import com.ralbevex.realtime.StorableImpl;
import com.ralbevex.rest.beans.SiteCatalogBean;
import com.openmarket.xcelerate.interfaces.ISiteCatalogEntry;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.IOUtils;

/** Serializes an internal representation of an sitecatalog object into a realtime storeable*/
public class SiteCatalogSerializer implements Serializer {

  private static JAXBContext jcontext = null;

  static {
    try {
      jcontext = JAXBContext.newInstance(SiteCatalogBean.class);
    }
    catch (JAXBException e) {
      throw new RuntimeException(e);
    }
  }

  private Context context;

  /*
   * (non-Javadoc)
   * @see com.ralbevex.cs.core.realtime.Serializer#setContext(com.ralbevex.cs.core.realtime.Context)
   */
  public void setContext(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return this.context;
  }

  /*
   * (non-Javadoc)
   * @see com.ralbevex.cs.core.realtime.Serializer#execute(com.ralbevex.cs.core.realtime.ResourceData)
   */
  public List<Storable> execute(ResourceData res) throws DataException {
    List<Storable> ret = new ArrayList<Storable>();
    // The cast and the field copying run outside the try, so a wrong data type or a null cache
    // info throws unwrapped rather than as a DataException.
    ISiteCatalogEntry entry = (ISiteCatalogEntry) res.getData();
    PageData pd=entry.getPageData();
    SiteCatalogBean bean=new SiteCatalogBean();
    bean.setAcl(pd.getAcl());
    bean.setCscacheinfo(pd.getCSCacheInfo().toString());
    bean.setPagelet(pd.isPageletOnly());
    bean.setCsstatus(pd.getStatus());
    bean.setPagename(entry.getPagename());
    bean.setDefaultArgs(pd.getDefaultArguments());
    // pagename and rootelement are taken from the entry itself; the other fields come from its
    // PageData.
    bean.setRootelement(entry.getRootelement());
    bean.setSscacheinfo(pd.getSSCacheInfo().toString());
    bean.setPagecriteria(pd.getPageCriteria());
    try {
      Marshaller marshaller = jcontext.createMarshaller();
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
      StringWriter writer = new StringWriter();
      Storable mainPart = new StorableImpl();
      OutputStream os = mainPart.getOutputStream();
      marshaller.marshal(bean, writer);
      mainPart.setFormat("UTF-8");
      // For example, pagename Home gives the value /SITECATALOG/Home.main.xml.
      mainPart.getProperties().put("_storable_type", _getStoragePath(entry)+".main.xml");
      mainPart.setType(res.getType().toString());
      // The XML string is encoded as UTF-8 to match the format set on the part, then copied into
      // the part's stream.
      IOUtils.copy(new ByteArrayInputStream(writer.toString().getBytes("UTF-8")), os);
      IOUtils.closeQuietly(os);
      ret.add(mainPart);
    } catch (Exception e) {
      throw new DataException("Error serializing site catalog " + res.getResourceId(),e);
    }
    return ret;
  }
  
  /**
   * Plain concatenation, so a null pagename yields /SITECATALOG/null.
   */
  private String _getStoragePath(ISiteCatalogEntry entry){
    String prefix="/SITECATALOG/";
    return prefix+entry.getPagename();
  }
}
