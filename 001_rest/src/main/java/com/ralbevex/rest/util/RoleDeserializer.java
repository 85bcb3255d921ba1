/*
 * Rebuilds a role from the first stored part of a realtime resource. execute unmarshals its XML
 * stream into a RoleBean with a class-wide JAXB context, then builds a Role from the bean's name
 * and description. It wraps the role as ROLE resource data keyed by the role name, and any failure
 * on the way becomes a DataException.
 */
package com.ralbevex.rest.util;

import com.ralbevex.cs.core.realtime.Context;
import com.ralbevex.cs.core.realtime.DataException;
import com.ralbevex.cs.core.realtime.Deserializer;
import com.ralbevex.cs.core.realtime.ResourceData;
import com.ralbevex.cs.core.realtime.ResourceType;
import com.ralbevex.cs.core.realtime.Storable;
import com.ralbevex.realtime.ResourceDataImpl;
import com.ralbevex.rest.beans.RoleBean;
import com.openmarket.xcelerate.interfaces.IRole;
import com.openmarket.xcelerate.roles.Role;

import java.io.InputStream;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.io.IOUtils;

/** Deserializes a realtime xml form into the internal representation */
public class RoleDeserializer implements Deserializer {

  private Context context;

  /**
   * Built once when the class loads; a JAXB failure there surfaces as a RuntimeException from
   * class initialization.
   */
  private static JAXBContext jcontext = null;

  static {
    try {
      jcontext = JAXBContext.newInstance(RoleBean.class);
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
    IRole role = null;
    try {
      // Only the first storable is read; an empty list throws inside the try and is reported as a
      // DataException.
      Storable s = sts.get(0);
      InputStream in = s.getInputStream();
      RoleBean unmarshalledBean;
      try {
        // Unmarshaller is not thread-safe, so each call creates its own from the shared context.
        Unmarshaller unmarshaller = jcontext.createUnmarshaller();
        unmarshalledBean = (RoleBean) unmarshaller.unmarshal(in);
      } finally {
        // The input stream is closed even when unmarshalling fails.
        IOUtils.closeQuietly(in);
      }
      role = new Role(unmarshalledBean.getName());
      role.setDescription(unmarshalledBean.getDescription());
    }
    catch (Exception e) {
      throw new DataException("Error deserializing role ", e);
    }
    return new ResourceDataImpl(role.getName(), ResourceType.ROLE, role);
  }
  
  /**
   * Returns this same instance, so a copy shares its context field.
   */
  public Deserializer copy(){
    return this;
  }
}
