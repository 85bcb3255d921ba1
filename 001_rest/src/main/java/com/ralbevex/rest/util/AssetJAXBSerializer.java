/*
 * Serializes one asset into a list of Storable parts: a formatted XML document of its asset bean
 * comes first, followed by one part for each blob whose bytes were pulled out of the bean. execute
 * loads the asset data when the resource carries none and builds the bean. Unless the status is
 * VO, it detaches the blobs, then marshals the stripped bean and names every part through the
 * _storable_type property. Template and CSElement assets yield a single element-file blob stored
 * under an /ELEMENTS path, and their main part takes that path and a hash of the catalog element
 * code. Other types yield one part per blob-valued attribute entry. setContext must be called
 * before execute.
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
import com.ralbevex.rest.beans.Blob;
import com.ralbevex.rest.beans.Struct;
import com.openmarket.xcelerate.common.ElementCatalogTable;
import com.openmarket.xcelerate.interfaces.IElementCatalogEntry;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.IOUtils;

/**
 * The only per-instance state used is the context; the JAXB context and id map keeper are static
 * and shared by every instance.
 */
public class AssetJAXBSerializer implements Serializer
{

    private Context                  context;

    private Map<Object, Object>      params;

    /**
     * A JAXBContext is thread-safe but its marshallers are not, which is why execute creates a new
     * Marshaller on each call.
     */
    private static JAXBContext       jcontext;
    /**
     * Resolves asset resource ids to uids for part names when the ARCHIVETO parameter is not set.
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
            // Wrapping the failure unchecked makes class initialisation fail, so no serializer of
            // this class can be created.
            throw new RuntimeException(e);
        }
        mapKeeper = new IdMapKeeper();
    }

    /**
     * Returns the main XML part first, then the blob parts in the order _extractAndRemoveBlobs
     * built them. Any exception, including a failed read, uid lookup or catalog lookup, is
     * rethrown as a DataException naming the asset id.
     */
    public List<Storable> execute(ResourceData res) throws DataException
    {
        List<Storable> ret = new ArrayList<Storable>();

        AssetId aid = (AssetId) res.getResourceId();
        ICS ics = Util.getICS(context);
        AssetDataManager adm = new AssetDataManagerImpl(ics);
        try
        {
            AssetData assetData = (AssetData) res.getData();

            // With no preloaded data the asset is read by id; next() needs the read to return at
            // least one asset.
            if (assetData == null)
            {
                assetData = adm.read(Collections.singletonList(aid))
                        .iterator().next();
            }

            // The bean is changed in place below: blob extraction swaps its blob bytes for empty
            // copies before it is marshalled.
            AssetBean assetBean = AssetHandler.getAssetBean(ics, assetData,
                    "myPath", false, true);

            Marshaller marshaller = jcontext.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            StringWriter writer = new StringWriter();

            // For status VO, compared case-insensitively, no blob parts are made and the blob data
            // stays embedded in the marshalled XML.
            List<Storable> blobs = Collections.EMPTY_LIST;
            if (!"VO".equalsIgnoreCase(assetBean.getStatus()))
            {
                // This has to run before the bean is marshalled, since it strips file data from
                // the bean and rewrites blob filenames that the XML then carries.
                blobs =  _extractAndRemoveBlobs(context, assetBean, assetData, ResourceType.ASSETDATA, aid);
            }
           
            Storable mainPart = new StorableImpl();
            OutputStream os = mainPart.getOutputStream();
            mainPart.getProperties().put("_updateddate", assetBean.getUpdateddate());

            marshaller.marshal(assetBean, writer);
            mainPart.setFormat("UTF-8");
            // When ARCHIVETO is set, asset id 1234 gives 1234.main.xml; otherwise a name Home/Page
            // gives Home%2FPage(<uid>).main.xml.
            mainPart.getProperties().put(
                    "_storable_type",
                    _getAssetExportName(context, assetBean,
                            (AssetId) res.getResourceId()) + ".main.xml");
            mainPart.getProperties().put("sites", _getSites(assetBean));
            mainPart.setType(res.getType().toString());
                       
            // if asset is a template or element, then set the hash value
            if ( ("Template".equals(aid.getType()) || "CSElement".equals(aid.getType())) && !blobs.isEmpty())
            {
                // blob filename with path starting at /ELEMENTS or /ELEMENTS/JSP
                // e.g. /ELEMENTS/FT/END/main.xml
                // e.g. /ELEMENTS/JSP/FT/END/foo.jsp
                String storagePath = (String)blobs.get(0).getProperties().get("_storable_type");
                // The main part is renamed after the element blob. For example, rootelement FT/END
                // with a .jsp file gives /ELEMENTS/JSP/FT/END.jsp.main.xml.
                mainPart.getProperties().put("_storable_type",  storagePath + ".main.xml");
                // The hash is String.hashCode of the element code held in the element catalog for
                // the rootelement attribute, so edited code will normally give a different value.
                mainPart.getProperties().put("@hashval", 
                        getElementHashValue(ics, (String)assetData.getAttributeData("rootelement").getData()));
            }
            
            // The bytes are UTF-8 to match the format set on the part, and the stream is closed
            // before the part is returned.
            IOUtils.copy(new ByteArrayInputStream(writer.toString().getBytes("UTF-8")),
                    os);
            IOUtils.closeQuietly(os);
            ret.add(mainPart);
            ret.addAll(blobs);
           
            
        }
        catch (Exception e)
        {
            throw new DataException("Error while serializing asset " + aid, e);
        }
        
        
        return ret;
    }

    /**
     * Joins publication names with commas and no spaces. For example, [A, B] gives A,B, and an
     * empty list gives an empty string.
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
     * Template and CSElement assets give exactly one part with UTF-8 format. Other types give
     * parts with an empty format, each named by the storage path written into its blob's filename
     * and tagged with the attribute name (_blob_prop), S or M (_value_count), and for lists the
     * position (_blob_prop_index). Parts of different attributes come out in HashMap order, which
     * is unspecified; within one list they keep the list's order.
     */
    private List<Storable> _extractAndRemoveBlobs(Context context,
            AssetBean assetBean, AssetData assetData, ResourceType resType,
            AssetId id)
    {
        List<Storable> storables = new ArrayList<Storable>();
        String type = assetData.getAssetId().getType();
        if ("Template".equals(type))
        {
            // Requires the template to carry an element attribute whose first struct holds a url
            // blob with a dotted filename.
            Blob blob = _extractAndRemoveBlobFromTemplate(assetBean);
            String storagePath = _getElementStoragePath(assetBean, blob);
            storables.add(_createBlobStorable(blob, "UTF-8", storagePath,
                    resType));
        }
        else if ("CSElement".equals(type))
        {
            Blob blob = _extractAndRemoveBlobFromElement(assetBean
                    .getAttributes());
            String storagePath = _getElementStoragePath(assetBean, blob);
            storables.add(_createBlobStorable(blob, "UTF-8", storagePath,
                    resType));
        }
        else
        {
            // can have multiple
            Map<String, Blob> singleBlobs = _extractAndRemoveSingleValBlobsFromAsset(
                    context, assetBean, id);
            // The single-value pass reads only getBlobValue and this pass reads only getBlobLists,
            // so each blob is picked up by whichever field holds it.
            Map<String, List<Blob>> multiBlobs = _extractAndRemoveMultiValBlobsFromAsset(
                    context, assetBean, id);

            // add single blobs to list of storables
            for (String key : singleBlobs.keySet())
            {
                Blob b = singleBlobs.get(key);
                Storable storable = _createBlobStorable(b, "", b.getFilename(),
                        resType);
                storable.getProperties().put("_blob_prop", key);
                storable.getProperties().put("_value_count", "S");

                storables.add(storable);

            }

            // add multi blobs to list of storables
            for (String key : multiBlobs.keySet())
            {
                int i = 0;
                for (Blob b : multiBlobs.get(key))
                {
                    Storable storable = _createBlobStorable(b, "",
                            b.getFilename(), resType);
                    storable.getProperties().put("_blob_prop", key);
                    storable.getProperties().put("_value_count", "M");
                    // The index counts from 0 within each attribute, so every list's first blob
                    // gets 0.
                    storable.getProperties().put("_blob_prop_index", i++);
                    storables.add(storable);

                }
            }

        }

        return storables;
    }

    /**
     * Copies the blob's full byte array into a new Storable and closes the stream even when the
     * copy fails. An IOException becomes unchecked and surfaces from execute as a DataException.
     */
    private Storable _createBlobStorable(Blob blob, String encoding,
            String storagePath, ResourceType resType)
    {
        Storable blobPart = new StorableImpl();
        OutputStream blobOs = blobPart.getOutputStream();
        blobPart.getProperties().put("_storable_type", storagePath);
        blobPart.setFormat(encoding);
        blobPart.setType(resType.toString());
        try
        {
            IOUtils.copy(new ByteArrayInputStream(blob.getFiledata()), blobOs);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        finally
        {
            IOUtils.closeQuietly(blobOs);
        }
        return blobPart;
    }

    /**
     * For each attribute holding a single blob, this renames the blob to its storage path and
     * keeps the original in the map under the attribute name. A data-less copy goes back into the
     * bean. Attributes with the same name overwrite each other's map entry. Every attribute must
     * have non-null data.
     */
    private Map<String, Blob> _extractAndRemoveSingleValBlobsFromAsset(
            Context context, AssetBean assetBean, AssetId aid)
    {
        Map<String, Blob> blobs = new HashMap<String, Blob>();
        for (Attribute attr : assetBean.getAttributes())
        {
            Blob blob = attr.getData().getBlobValue();
            if (null != blob)
            {
                String key = attr.getName();
                String storagePath = _getBlobStoragePath(context, assetBean,
                        blob, key, aid);

                blob.setFilename(storagePath);
                blobs.put(key, blob);
                // The copy is taken after setFilename, so the marshalled XML names the same
                // storage path as the blob part.
                attr.getData().setBlobValue(_copyBlobNoData(blob));
            }
        }
        return blobs;
    }

    /**
     * Works like the single-value pass for blob lists: every blob is renamed, the originals are
     * mapped under the attribute name, and the bean's own list is refilled in place with data-less
     * copies in the same order.
     */
    private Map<String, List<Blob>> _extractAndRemoveMultiValBlobsFromAsset(
            Context context, AssetBean assetBean, AssetId aid)
    {
        Map<String, List<Blob>> blobs = new HashMap<String, List<Blob>>();
        for (Attribute attr : assetBean.getAttributes())
        {
            List<Blob> blobList = attr.getData().getBlobLists();
            if (null != blobList && !blobList.isEmpty())
            {
                String key = attr.getName();

                for (Blob blob : blobList)
                {
                    String storagePath = _getBlobStoragePath(context, assetBean,
                            blob, key, aid);
                    blob.setFilename(storagePath);

                }

                // The originals are copied out before clear(), because the bean's list object is
                // reused to hold the stripped copies.
                List<Blob> copy = new ArrayList<Blob>(blobList);
                blobs.put(key, copy);
                // replace list contents
                blobList.clear();
                for (Blob b : copy)
                {
                    blobList.add(_copyBlobNoData(b));

                }

            }
        } // end attr loop

        return blobs;
    }

    /**
     * Uses only the first attribute named element and the first of its structs; get(0) requires at
     * least one struct. Returns null when no element attribute exists.
     */
    private Blob _extractAndRemoveBlobFromTemplate(AssetBean assetBean)
    {
        Blob ret = null;
        // get the element attribute

        for (Attribute attr : assetBean.getAttributes())
        {
            if ("element".equals(attr.getName()))
            {
                List<Struct> structs = attr.getData().getStructLists();
                Struct struct = structs.get(0);
                ret = _extractAndRemoveBlobFromElement(struct.getItems());
                break;

            }
        }

        return ret;

    }

    /**
     * Takes the blob of the first attribute named url and leaves a data-less copy in its place.
     * Returns null when no attribute is named url.
     */
    private Blob _extractAndRemoveBlobFromElement(List<Attribute> attribs)
    {

        Blob ret = null;
        // get the url attribute
        for (Attribute attr : attribs)
        {
            if ("url".equals(attr.getName()))
            {
                ret = attr.getData().getBlobValue();
                attr.getData().setBlobValue(_copyBlobNoData(ret));
                break;
            }
        }
        return ret;
    }

    /**
     * Builds a flat file name from a prefix and the blob's own file name, reduced to its last path
     * segment. The prefix is <id>.<attribute> when ARCHIVETO is set, otherwise <escaped
     * name>.<attribute>(<uid>). With no usable filename the suffix is _blob, so bean id Page:1234
     * with attribute image and ARCHIVETO set gives 1234.image._blob.
     */
    String _getBlobStoragePath(Context context, AssetBean assetBean, Blob b,
            String attrIdentifier, AssetId aid)
    {
        String fname = b.getFilename();

        String retval = null;
        if (Utilities.goodString(Util.getExternalParams(context).get(
                "ARCHIVETO")))
        {
            // use assetId instead of uid
            String id = assetBean.getId().split(":")[1];
            // The id is the second colon-separated segment of the bean id, so the bean id must
            // contain a colon; Page:1234 gives 1234.
            attrIdentifier = id + "." + attrIdentifier;

        }
        else
        {
            String uid = _getUid(context, aid);
            String name = _safeAssetName(assetBean.getName());
            attrIdentifier = name + "." + attrIdentifier + "(" + uid + ")";
        }
        if (Utilities.goodString(fname))
        {
            retval = attrIdentifier + "."
                    + new File(Utilities.getNameNoTrailingNumber(fname)).getName();
        }
        else
        {
            String tempName = attrIdentifier + "._blob";
            // getName keeps only the last path segment, so anything before a separator in the
            // attribute is dropped (the name has its separators escaped).
            retval = new File(tempName).getName();

        }

        return retval;
    }

    /**
     * Keeps href and filename so the marshalled bean still refers to the stored blob, but drops
     * the bytes and blanks the folder name.
     */
    private Blob _copyBlobNoData(Blob b)
    {

        Blob temp = new Blob();
        temp.setHref(b.getHref());
        temp.setFiledata(new byte[0]);
        temp.setFilename(b.getFilename());
        temp.setFoldername("");
        return temp;

    }

    /**
     * Builds /ELEMENTS/, plus JSP/ for .jsp files, then the rootelement value and the extension
     * from the blob filename's last dot. For example, FT/END with x.xml gives
     * /ELEMENTS/FT/END.xml. The filename must contain a dot.
     */
    private String _getElementStoragePath(AssetBean assetBean, Blob blob)
    {
        String filename = blob.getFilename();
        String extension = filename.substring(filename.lastIndexOf("."),
                filename.length());
        String rootelement = null;
        for (Attribute a : assetBean.getAttributes())
        {
            if ("rootelement".equals(a.getName()))
            {
                rootelement = a.getData().getStringValue();
                break;
            }
        }
        String deployedFilename = rootelement + extension;
        String ret;
        // Only the .jsp extension, in any letter case, goes under the JSP folder.
        if (".jsp".equalsIgnoreCase(extension))
        {
            ret = "/ELEMENTS/JSP/" + deployedFilename;
        }
        else
        {
            ret = "/ELEMENTS/" + deployedFilename;
        }

        return ret;
    }

    /**
     * The caller appends .main.xml to the returned name; the ARCHIVETO branch ignores the asset
     * name entirely.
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
     * A lookup failure is rethrown unchecked, which makes execute fail with a DataException.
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
     * Requires a catalog entry for rootelement. The result is the decimal hashCode of the entry's
     * code text and may be negative.
     */
    private String getElementHashValue(ICS ics, String rootelement)
            throws Exception
    {
        ElementCatalogTable ec = new ElementCatalogTable(ics);
        IElementCatalogEntry entry = ec.getEntry(rootelement);
        String code = entry.getUrlFileData();
        return String.valueOf(code.hashCode());
    }

    /**
     * Replaces forward and back slashes with %2F and %5C, so a/b becomes a%2Fb and the name stays
     * a single path segment.
     */
    private String _safeAssetName(String name)
    {
        name = name.replace("/", "%2F");
        name = name.replace("\\", "%5C");
        return name;
    }

    /**
     * execute reads the ICS and the external parameters from this context, so it must be set
     * first.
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
