/**
 * Puts this package's JAXB-bound types in the service's XML namespace.
 */
@XmlSchema(namespace = "http://jaxws.connector.audit.everit.org/")
package org.everit.audit.wsclient;

import javax.xml.bind.annotation.XmlSchema;
