/*
 * Turns a role held in ResourceData into a single XML storable, the reverse of RoleDeserializer.
 * execute copies the name and description into a RoleBean and marshals it as formatted XML with a
 * class-wide JAXB context. It writes the UTF-8 bytes into a new StorableImpl typed after the
 * resource type. Errors while marshalling or writing become a DataException naming the resource
 * id.
 */
package com.ralbevex.rest.util;

import com.ralbevex.cs.core.realtime.Context;
import com.ralbevex.cs.core.realtime.DataException;
import com.ralbevex.cs.core.realtime.ResourceData;
import com.ralbevex.cs.core.realtime.Serializer;
import com.ralbevex.cs.core.realtime.Storable;
import com.ralbevex.realtime.StorableImpl;
import com.ralbevex.rest.beans.RoleBean;
import com.openmarket.xcelerate.interfaces.IRole;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.IOUtils;

/** Serializes an internal representation of an role object into a realtime storeable*/
public class RoleSerializer implements Serializer {

  private static JAXBContext jcontext = null;

  static {
    try {
      jcontext = JAXBContext.newInstance(RoleBean.class);
    }
    catch (JAXBException e) {
      throw new RuntimeException(e);
    }
  }

  private Context context;

  /*
   * (non-Javadoc)
   * @see com.ralbevex.cs.core.realtime.Serializer#execute(com.ralbevex.cs.core.realtime.ResourceData)
   */
  public List<Storable> execute(ResourceData res) throws DataException {
    List<Storable> ret = new ArrayList<Storable>();
    // The data must be an IRole; this cast and the bean copy sit outside the try, so their
    // exceptions are not wrapped as DataException.
    IRole role = (IRole) res.getData();
    RoleBean roleBean = new RoleBean();
    roleBean.setName(role.getName());
    roleBean.setDescription(role.getDescription());
    try {
      Marshaller marshaller = jcontext.createMarshaller();
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
      StringWriter writer = new StringWriter();
      Storable mainPart = new StorableImpl();
      OutputStream os = mainPart.getOutputStream();
      // XML goes to a string first and is then encoded as UTF-8 bytes, matching the format set on
      // the part.
      marshaller.marshal(roleBean, writer);
      mainPart.setFormat("UTF-8");
      // Every role part gets the same constant _storable_type value.
      mainPart.getProperties().put("_storable_type", ".main.xml");
      mainPart.setType(res.getType().toString());
      IOUtils.copy(new ByteArrayInputStream(writer.toString().getBytes("UTF-8")), os);
      // The output stream is closed after the copy, and the part is added only when all earlier
      // steps succeed.
      IOUtils.closeQuietly(os);
      ret.add(mainPart);
    } catch (Exception e) {
      throw new DataException("Error serializing role " + res.getResourceId(),e);
    }
    return ret;
  }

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

}
