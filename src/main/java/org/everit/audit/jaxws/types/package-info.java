/**
 * Places every JAXB type in this package under one XML namespace, matching the qualified names
 * ObjectFactory builds.
 */
@XmlSchema(namespace = "http://types.jaxws.audit.everit.org/")
package org.everit.audit.jaxws.types;

import javax.xml.bind.annotation.XmlSchema;
