/*
 * Queues asset create/update/delete requests on the buffering subsystem's "assets" group instead
 * of performing them directly. Each message carries fw.id, fw.site and the caller's username, user
 * id and ACL, read from ICS session variables. Create/update also carries the AssetBean marshalled
 * to XML as text content; a delete carries no body, which is how AssetConsumer tells them apart.
 */
package com.ralbevex.rest.buffering;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.buffering.BufferingException;
import com.ralbevex.cs.core.buffering.BufferingFactory;
import com.ralbevex.cs.core.buffering.IBufferingManager;
import com.ralbevex.cs.core.buffering.IMessageProducer;
import com.ralbevex.cs.core.buffering.ITextMessage;
import com.ralbevex.rest.beans.AssetBean;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class LocalAssetProducer {
	/**
	 * The instance is created on the first getInstance call and reused after that.
	 */
	private static LocalAssetProducer theInstance;

	private JAXBContext context = JAXBContext.newInstance("com.ralbevex.rest.beans");
	
	private LocalAssetProducer() throws JAXBException {
    }
	
	public static LocalAssetProducer getInstance() throws JAXBException {
		if (null == theInstance)
			theInstance = new LocalAssetProducer();
		return theInstance;
	}
	
	public void createUpdateAsset(ICS ics, String sitename, AssetBean asset) throws BufferingException, JAXBException {
		// The manager is looked up on every call. A null manager means buffering is not
		// configured, and the call fails before any message is built.
		IBufferingManager manager = (new BufferingFactory()).getBufferingManager();
		if (null == manager) {
			throw new BufferingException("Buffering subsystem is not configured");
		}
		IMessageProducer producer = manager.getMessageProducer();
		ITextMessage message = producer.newTextMessage("assets");
		// The asset's id goes as is; the consumer treats a numeric id of 0 as a create.
		message.setStringProperty("fw.id", asset.getId());
		message.setStringProperty("fw.site", sitename);
		setProperties(message, ics);
		
		StringWriter writer = new StringWriter();
		Marshaller marshaller = context.createMarshaller();
		marshaller.marshal(asset, writer);
		// Setting a body is what marks the message as create/update for the consumer.
		message.setTextContent(writer.getBuffer().toString());
		
		producer.sendMessage(message);
	}

	public void deleteAsset(ICS ics, String sitename, String assetType, String assetId) throws BufferingException {
		IBufferingManager manager = (new BufferingFactory()).getBufferingManager();
		if (null == manager) {
			throw new BufferingException("Buffering subsystem is not configured");
		}
		IMessageProducer producer = manager.getMessageProducer();
		ITextMessage message = producer.newTextMessage("assets");
		// Formats the id as type:id, for example "Page:123". No text content is set, so the
		// consumer deletes.
		message.setStringProperty("fw.id", assetType+":"+assetId);
		message.setStringProperty("fw.site", sitename);
		setProperties(message, ics);
		producer.sendMessage(message);
	}
	
	/**
	 * Copies the session variables that getCurrentICS sets, so the consumer can rebuild the same
	 * identity in its own ICS.
	 */
	private void setProperties(ITextMessage message, ICS ics) throws BufferingException {
		message.setStringProperty("fw.username", ics.GetSSVar("username"));
		message.setStringProperty("fw.userid", ics.GetSSVar("currentUser"));
		message.setStringProperty("fw.useracls", ics.GetSSVar("currentACL"));
	}
}
