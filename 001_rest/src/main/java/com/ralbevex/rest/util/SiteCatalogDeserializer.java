/*
 * Rebuilds a site catalog entry from the first stored XML part. execute unmarshals it into a
 * SiteCatalogBean with a class-wide JAXB context and copies each bean field onto a new PageData
 * named by the bean's pagename. It attaches that PageData to a fresh SiteCatalogEntry and returns
 * it as SITECATALOG resource data keyed by the entry's pagename. A failure in any of these steps
 * is rethrown as a DataException.
 */
package com.ralbevex.rest.util;

import COM.FutureTense.ContentServer.CacheInfo;
import COM.FutureTense.ContentServer.PageData;

import com.ralbevex.cs.core.realtime.Context;
import com.ralbevex.cs.core.realtime.DataException;
import com.ralbevex.cs.core.realtime.Deserializer;
import com.ralbevex.cs.core.realtime.ResourceData;
import com.ralbevex.cs.core.realtime.ResourceType;
import com.ralbevex.cs.core.realtime.Storable;
import com.ralbevex.realtime.ResourceDataImpl;
import com.ralbevex.rest.beans.SiteCatalogBean;
import com.openmarket.xcelerate.common.SiteCatalogEntry;
import com.openmarket.xcelerate.interfaces.ISiteCatalogEntry;

import java.io.InputStream;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.io.IOUtils;

/** Deserializes a realtime xml form into the internal representation */
public class SiteCatalogDeserializer implements Deserializer {

  private Context context;

  /**
   * Created once at class load; a JAXB failure there becomes a RuntimeException from class
   * initialization.
   */
  private static JAXBContext jcontext = null;

  static {
    try {
      jcontext = JAXBContext.newInstance(SiteCatalogBean.class);
    }
    catch (JAXBException e) {
      throw new RuntimeException(e);
    }
  }

  /*
   * (non-Javadoc)
   * @see com.ralbevex.cs.core.realtime.Deserializer#setContext(com.ralbevex.cs.core.realtime.Context)
   */
  public void setContext(Context context) {
    this.context = context;

  }

  public Context getContext() {
    return this.context;
  }

  /* (non-Javadoc)
   * @see com.ralbevex.cs.core.realtime.Deserializer#execute(java.util.List)
   */
  public ResourceData execute(List<? extends Storable> sts) throws DataException {
    ISiteCatalogEntry entry = null;
    try {
      // Only the first storable is used; an empty list fails inside the try and becomes a
      // DataException.
      Storable s = sts.get(0);
      InputStream in = s.getInputStream();
      SiteCatalogBean unmarshalledBean;
      try {
        Unmarshaller unmarshaller = jcontext.createUnmarshaller();
        unmarshalledBean = (SiteCatalogBean) unmarshaller.unmarshal(in);
      } finally {
        // The stream is closed whether or not unmarshalling succeeds.
        IOUtils.closeQuietly(in);
      }
      entry = new SiteCatalogEntry();
      PageData pd = new PageData(unmarshalledBean.getPagename());
      pd.setAcl(unmarshalledBean.getAcl());
      // Cache info arrives as text and is parsed back by CacheInfo.getCacheInfo;
      // SiteCatalogSerializer produces this text with toString.
      pd.setCSCacheInfo(CacheInfo.getCacheInfo(unmarshalledBean.getCscacheinfo()));
      pd.setDefaultArguments(unmarshalledBean.getDefaultArgs());
      pd.setPageCriteria(unmarshalledBean.getPagecriteria());
      pd.setPageletOnly(unmarshalledBean.getPagelet());
      pd.setRootElement(unmarshalledBean.getRootelement());
      pd.setSSCacheInfo(CacheInfo.getCacheInfo(unmarshalledBean.getSscacheinfo()));
      pd.setStatus(unmarshalledBean.getCsstatus());
      entry.setPageData(pd);
    }
    catch (Exception e) {
      throw new DataException("Error deserializing site catalog ", e);
    }
    // entry is non-null at this point, because any failure above has already thrown.
    return new ResourceDataImpl(entry.getPagename(), ResourceType.SITECATALOG, entry);
  }
  
  /**
   * Returns this instance itself, so a copy shares its context.
   */
  public Deserializer copy(){
    return this;
  }
}
