/**
 * Sets the XML namespace JAXB uses for this package's root elements and named types.
 */
@XmlSchema(namespace = "http://www.ralbevex.com/schema/rest/1.0")
package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlSchema;
