/*
 * Supplies JAXB with the audit web-service message objects. The no-argument methods return fresh,
 * empty instances of each message and data type. The one-argument overloads wrap a given instance
 * in a JAXBElement tagged with the qualified element name that their @XmlElementDecl declares. The
 * static QName constants hold those element names, all in one namespace, and each wrapping method
 * reuses one of them. The class keeps no instance state, so its methods may be called in any
 * order.
 */
package org.everit.audit.wsclient;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * The constant is the name a wrapped value is written under, while the matching annotation is
     * what JAXB reads when mapping elements, so the two strings must stay identical.
     */
    private static final QName LOG_EVENT_RESPONSE_QNAME =
            new QName("http://jaxws.connector.audit.everit.org/", "logEventResponse");

    private static final QName CREATE_APPLICATION_RESPONSE_QNAME =
            new QName("http://jaxws.connector.audit.everit.org/", "createApplicationResponse");

    /**
     * The fault element keeps the capitalised name EventLoggingException, while its content type
     * is EventLoggingExceptionBean.
     */
    private static final QName EVENT_LOGGING_EXCEPTION_QNAME =
            new QName("http://jaxws.connector.audit.everit.org/", "EventLoggingException");

    private static final QName CREATE_APPLICATION_QNAME =
            new QName("http://jaxws.connector.audit.everit.org/", "createApplication");

    private static final QName LOG_EVENT_QNAME =
            new QName("http://jaxws.connector.audit.everit.org/", "logEvent");

    private static final QName CREATE_APPLICATION_CONNECTED_TO_RESOURCE_QNAME =
            new QName("http://jaxws.connector.audit.everit.org/", "createApplicationConnectedToResource");

    private static final QName CREATE_APPLICATION_CONNECTED_TO_RESOURCE_RESPONSE_QNAME =
            new QName("http://jaxws.connector.audit.everit.org/", "createApplicationConnectedToResourceResponse");

    /**
     * Each call returns a new empty object. These methods share names with the wrapping methods
     * below and differ only in arity.
     */
    public LogEventResponse createLogEventResponse() {
        return new LogEventResponse();
    }

    public CreateApplicationResponse createCreateApplicationResponse() {
        return new CreateApplicationResponse();
    }

    public EventLoggingExceptionBean createEventLoggingExceptionBean() {
        return new EventLoggingExceptionBean();
    }

    public CreateApplicationConnectedToResource createCreateApplicationConnectedToResource() {
        return new CreateApplicationConnectedToResource();
    }

    public Event createEvent() {
        return new Event();
    }

    public CreateApplication createCreateApplication() {
        return new CreateApplication();
    }

    public LogEvent createLogEvent() {
        return new LogEvent();
    }

    public EventData createEventData() {
        return new EventData();
    }

    public CreateApplicationConnectedToResourceResponse createCreateApplicationConnectedToResourceResponse() {
        return new CreateApplicationConnectedToResourceResponse();
    }

    @XmlElementDecl(namespace = "http://jaxws.connector.audit.everit.org/", name = "logEventResponse")
    public JAXBElement<LogEventResponse> createLogEventResponse(
            LogEventResponse value) {
        // The null scope argument makes this a global element declaration rather than one local to
        // an enclosing type.
        return new JAXBElement<LogEventResponse>(LOG_EVENT_RESPONSE_QNAME, LogEventResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jaxws.connector.audit.everit.org/", name = "createApplicationResponse")
    public JAXBElement<CreateApplicationResponse> createCreateApplicationResponse(
            CreateApplicationResponse value) {
        return new JAXBElement<CreateApplicationResponse>(
                CREATE_APPLICATION_RESPONSE_QNAME, CreateApplicationResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jaxws.connector.audit.everit.org/", name = "EventLoggingException")
    public JAXBElement<EventLoggingExceptionBean> createEventLoggingException(
            EventLoggingExceptionBean value) {
        // This wrapper is what lets a service fault carrying the bean be written and read under
        // the EventLoggingException element.
        return new JAXBElement<EventLoggingExceptionBean>(
                EVENT_LOGGING_EXCEPTION_QNAME, EventLoggingExceptionBean.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jaxws.connector.audit.everit.org/", name = "createApplication")
    public JAXBElement<CreateApplication> createCreateApplication(
            CreateApplication value) {
        return new JAXBElement<CreateApplication>(
                CREATE_APPLICATION_QNAME, CreateApplication.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jaxws.connector.audit.everit.org/", name = "logEvent")
    public JAXBElement<LogEvent> createLogEvent(
            LogEvent value) {
        return new JAXBElement<LogEvent>(LOG_EVENT_QNAME, LogEvent.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jaxws.connector.audit.everit.org/", name = "createApplicationConnectedToResource")
    public JAXBElement<CreateApplicationConnectedToResource> createCreateApplicationConnectedToResource(
            CreateApplicationConnectedToResource value) {
        // The declared type passed here must be the same class as the generic parameter so that
        // JAXB binds the element's content to it.
        return new JAXBElement<CreateApplicationConnectedToResource>(
                CREATE_APPLICATION_CONNECTED_TO_RESOURCE_QNAME, CreateApplicationConnectedToResource.class, null,
                value);
    }

    @XmlElementDecl(namespace = "http://jaxws.connector.audit.everit.org/", name = "createApplicationConnectedToResourceResponse")
    public JAXBElement<CreateApplicationConnectedToResourceResponse> createCreateApplicationConnectedToResourceResponse(
            CreateApplicationConnectedToResourceResponse value) {
        // Pairs with the request wrapper above, using the same namespace but the Response-suffixed
        // element name.
        return new JAXBElement<CreateApplicationConnectedToResourceResponse>(
                CREATE_APPLICATION_CONNECTED_TO_RESOURCE_RESPONSE_QNAME,
                CreateApplicationConnectedToResourceResponse.class, null, value);
    }

}
