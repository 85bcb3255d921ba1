/*
 * Replays buffered messages from the "assets" group as asset operations. For each text message it
 * rebuilds the sender's identity in a new ICS from the fw.* properties, unmarshals the body into
 * an AssetBean, and calls LocalAssetService. It creates when the numeric id is 0, updates
 * otherwise, and deletes when the message has no body. The property names match those written by
 * LocalAssetProducer.
 */
package com.ralbevex.rest.buffering;

import COM.FutureTense.CS.Factory;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.cs.core.buffering.BufferingException;
import com.ralbevex.cs.core.buffering.IMessage;
import com.ralbevex.cs.core.buffering.IMessageConsumer;
import com.ralbevex.cs.core.buffering.ITextMessage;
import com.ralbevex.rest.beans.AssetBean;
import com.ralbevex.rest.service.impl.LocalAssetService;
import com.ralbevex.rest.util.AssetHandler;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class AssetConsumer implements IMessageConsumer {
	/**
	 * One context per consumer covers the whole beans package; building it can throw
	 * JAXBException, which is why the constructor declares it. A new Unmarshaller is made per
	 * message while this context is shared.
	 */
	private JAXBContext context = JAXBContext.newInstance("com.ralbevex.rest.beans");

	public AssetConsumer() throws JAXBException {
    }
	public String getGroupName() {
		return "assets";
	}
	public void processMessage(IMessage msg) throws BufferingException {
		ITextMessage txtMsg = (ITextMessage)msg;
		// A null message is ignored without error.
		if (null != txtMsg) {
			try {
				// The producer writes fw.id as the asset's id for create/update, and as type:id
				// for deletes.
				AssetId id = AssetHandler.getId(txtMsg.getStringProperty("fw.id"));
				String site = txtMsg.getStringProperty("fw.site");

				String userName = txtMsg.getStringProperty("fw.username");
				String userID = txtMsg.getStringProperty("fw.userid");
				String userAcls = txtMsg.getStringProperty("fw.useracls");

				ICS ics = Factory.newCS();
				ics.SetSSVar("username", userName);
				ics.SetSSVar("currentUser", userID);
				ics.SetSSVar("currentACL", userAcls);
				ics.SetSSVar("currentUserPassword", "SomePassword");
				
				Unmarshaller unmarshaller = context.createUnmarshaller();
				AssetBean asset = (txtMsg.getTextContent() != null) ? (AssetBean)unmarshaller.unmarshal(new StringReader(txtMsg.getTextContent())) : null; 

				LocalAssetService service = new LocalAssetService();
				
				// Body present with id 0 gives createAsset; body present with a nonzero id gives
				// updateAsset; no body gives deleteAsset by type and id.
				if (null != asset) {
					if (id.getId() == 0L)
						service.createAsset(ics, site, asset);
					else
						service.updateAsset(ics, site, asset);
				} else {
					service.deleteAsset(ics, site, id.getType(), String.valueOf(id.getId()));
				}
			} catch (Exception ex) {
				// Any failure, including parsing or service errors, reaches the buffering layer as
				// a BufferingException.
				throw new BufferingException(ex);
			}
		}
	}
}
