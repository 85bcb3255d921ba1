/*
 * Serializes an asset into a single Storable holding the formatted XML of its asset bean, with any
 * blob data left embedded in that XML. execute loads the asset when the resource carries no data,
 * builds the bean, shifts its created and updated dates and any startdate or enddate attribute by
 * the default time zone offset, and then marshals it. The part is named from the numeric asset id
 * when the ARCHIVETO external parameter is set, and otherwise from the escaped asset name plus a
 * uid from the shared id map keeper. setContext must be called before execute.
 */
package com.ralbevex.rest.util;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.Utilities;

import com.ralbevex.assetapi.data.AssetData;
import com.ralbevex.assetapi.data.AssetDataManager;
import com.ralbevex.assetapi.data.AssetDataManagerImpl;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.cs.core.realtime.Context;
import com.ralbevex.cs.core.realtime.DataException;
import com.ralbevex.cs.core.realtime.ResourceData;
import com.ralbevex.cs.core.realtime.ResourceType;
import com.ralbevex.cs.core.realtime.Serializer;
import com.ralbevex.cs.core.realtime.Storable;
import com.ralbevex.realtime.ResourceIdImpl;
import com.ralbevex.realtime.StorableImpl;
import com.ralbevex.realtime.idmapping.IdMapKeeper;
import com.ralbevex.realtime.util.Util;
import com.ralbevex.rest.beans.AssetBean;
import com.ralbevex.rest.beans.Attribute;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.IOUtils;

public class AssetJAXBSerializerEmbedBlobs implements Serializer
{

    private Context                  context;

    private Map<Object, Object>      params;

    private static JAXBContext       jcontext;
    /**
     * Resolves asset resource ids to uids for the part name when ARCHIVETO is not set.
     */
    private static final IdMapKeeper mapKeeper;

    static
    {
        try
        {
            jcontext = JAXBContext.newInstance(AssetBean.class);
        }
        catch (JAXBException e)
        {
            throw new RuntimeException(e);
        }
        mapKeeper = new IdMapKeeper();
    }

    public List<Storable> execute(ResourceData res) throws DataException
    {
        // The returned list always holds exactly one part when execute succeeds.
        List<Storable> ret = new ArrayList<Storable>();

        AssetId aid = (AssetId) res.getResourceId();
        ICS ics = Util.getICS(context);
        AssetDataManager adm = new AssetDataManagerImpl(ics);
        try
        {
            AssetData assetData = (AssetData) res.getData();

            if (assetData == null)
            {
                // next() needs the read to return at least one asset for the requested id.
                assetData = adm.read(Collections.singletonList(aid))
                        .iterator().next();
            }

            AssetBean assetBean = AssetHandler.getAssetBean(ics, assetData,
                    "myPath", false, true);

            Marshaller marshaller = jcontext.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            StringWriter writer = new StringWriter();

            Storable mainPart = new StorableImpl();
            OutputStream os = mainPart.getOutputStream();
            // The property is captured before the date corrections, so it holds the unshifted
            // update date while the XML carries the shifted one.
            mainPart.getProperties().put("_updateddate", assetBean.getUpdateddate());
            
            // Must run before marshal for the shifted dates to reach the XML.
            _applyDateCorrections(assetBean);
            marshaller.marshal(assetBean, writer);
            mainPart.setFormat("UTF-8");
            mainPart.getProperties().put(
                    "_storable_type",
                    _getAssetExportName(context, assetBean,
                            (AssetId) res.getResourceId()) + ".main.xml");
            mainPart.getProperties().put("sites", _getSites(assetBean));
            mainPart.setType(res.getType().toString());
          
            // UTF-8 bytes match the format set on the part.
            IOUtils.copy(new ByteArrayInputStream(writer.toString().getBytes("UTF-8")),
                    os);
            IOUtils.closeQuietly(os);
            ret.add(mainPart);

        }
        catch (Exception e)
        {
            
            // Covers the unchecked uid-lookup failure too, so callers only ever see a
            // DataException naming the asset id.
            throw new DataException("Error while serializing asset " + aid, e);
        }

        return ret;
    }

    /**
     * Replaces the created and updated dates unconditionally, so both must be non-null. startdate
     * and enddate attributes are shifted only when they have data and a date value.
     */
    private void _applyDateCorrections(AssetBean assetBean)
    {
        //createddate,updateddate, startdate, and enddate need to be converted to GMT
        Date created = assetBean.getCreateddate();
        assetBean.setCreateddate(_normalizeDate(created));
        Date updated = assetBean.getUpdateddate();
        assetBean.setUpdateddate(_normalizeDate(updated));
       
        for (Attribute attr:assetBean.getAttributes()){
            if ("startdate".equals(attr.getName()) || "enddate".equals(attr.getName()))
            {
                Attribute.Data data = attr.getData();
                if (null != data)
                {
                    Date date = data.getDateValue();
                    if (null != date)
                    {
                        data.setDateValue(_normalizeDate(date));
                    }
                }             
            }
        }      
    }
    
    /**
     * Subtracts the default zone's offset at that instant. For example, with a +2 hour zone, an
     * instant of 10:00 GMT (12:00 local) becomes 08:00 GMT, which reads 10:00 when shown in local
     * time.
     */
    private Date _normalizeDate(Date date)
    {
        
        TimeZone tz = TimeZone.getDefault();
        int offset=tz.getOffset(date.getTime());
        return new Date(date.getTime()-offset);
        
    }

    /**
     * Comma-joins publication names without spaces, so [A, B] gives A,B.
     */
    private String _getSites(AssetBean bean)
    {
        StringBuilder sb = new StringBuilder();
        List<String> list = bean.getPublists();
        for (String p : list)
        {
            if (sb.length() > 0)
                sb.append(",");
            sb.append(p);
        }

        return sb.toString();
    }

  

    /**
     * With ARCHIVETO set, asset id 1234 gives 1234; otherwise it is the escaped name with the uid
     * in parentheses.
     */
    private String _getAssetExportName(Context context, AssetBean assetBean,
            AssetId id)
    {
        String assetid = "" + id.getId();
        String ret = null;
        if (Utilities.goodString(Util.getExternalParams(context).get(
                "ARCHIVETO")))
        {
            ret = assetid;
        }
        else
        {
            String uid = _getUid(context, id);
            ret = _safeAssetName(assetBean.getName()) + "(" + uid + ")";
        }
        return ret;
    }

    /**
     * Any lookup failure becomes unchecked and ends execute with a DataException.
     */
    private String _getUid(Context context, AssetId id)
    {
        try
        {
            ICS ics = Util.getICS(context);
            return mapKeeper.getUidFor(ics, new ResourceIdImpl(id,
                    ResourceType.ASSET));
        }
        catch (Exception e)
        {
            throw new RuntimeException("Error getting uid for asset " + id, e);
        }
    }

    /**
     * Slashes and backslashes become %2F and %5C, so the name stays one path segment.
     */
    private String _safeAssetName(String name)
    {
        name = name.replace("/", "%2F");
        name = name.replace("\\", "%5C");
        return name;
    }

    /**
     * Must be called before execute, which takes the ICS and external parameters from this
     * context.
     */
    public void setContext(Context cxt)
    {
        this.context = cxt;

    }

    public Context getContext()
    {

        return context;
    }

}
