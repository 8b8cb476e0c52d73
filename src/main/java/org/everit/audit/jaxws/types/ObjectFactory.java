package org.everit.audit.jaxws.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * org.everit.audit.jaxws.types package.
 */
@XmlRegistry
public class ObjectFactory {

  private static final QName _Applicaton_QNAME = new QName("http://types.jaxws.audit.everit.org/", "applicaton");
  private static final QName _DataFilter_QNAME = new QName("http://types.jaxws.audit.everit.org/", "dataFilter");
  private static final QName _Event_QNAME = new QName("http://types.jaxws.audit.everit.org/", "event");
  private static final QName _EventData_QNAME = new QName("http://types.jaxws.audit.everit.org/", "eventData");
  private static final QName _EventDataType_QNAME = new QName("http://types.jaxws.audit.everit.org/", "eventDataType");
  private static final QName _FiledWithType_QNAME = new QName("http://types.jaxws.audit.everit.org/",
      "filedWithType");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
   * org.everit.audit.jaxws.types
   * 
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link Application }.
   *
   * @return Application {@link Application }
   */
  public Application createApplication() {
    return new Application();
  }

  @XmlElementDecl(namespace = "http://types.jaxws.audit.everit.org/", name = "applicaton")
  public JAXBElement<Application> createApplicaton(final Application value) {
    // A null scope makes this a global element declaration rather than one local to another type.
    return new JAXBElement<>(_Applicaton_QNAME, Application.class, null, value);
  }

  /**
   * Create an instance of {@link DataFilter }.
   *
   * @return DataFilter {@link DataFilter }
   */
  public DataFilter createDataFilter() {
    return new DataFilter();
  }

  @XmlElementDecl(namespace = "http://types.jaxws.audit.everit.org/", name = "dataFilter")
  public JAXBElement<DataFilter> createDataFilter(final DataFilter value) {
    return new JAXBElement<>(_DataFilter_QNAME, DataFilter.class, null, value);
  }

  /**
   * Create an instance of {@link Event }.
   *
   * @return Event {@link Event }
   */
  public Event createEvent() {
    return new Event();
  }

  @XmlElementDecl(namespace = "http://types.jaxws.audit.everit.org/", name = "event")
  public JAXBElement<Event> createEvent(final Event value) {
    return new JAXBElement<>(_Event_QNAME, Event.class, null, value);
  }

  /**
   * Create an instance of {@link EventData }.
   *
   * @return EventData {@link EventData }
   */
  public EventData createEventData() {
    return new EventData();
  }

  @XmlElementDecl(namespace = "http://types.jaxws.audit.everit.org/", name = "eventData")
  public JAXBElement<EventData> createEventData(final EventData value) {
    return new JAXBElement<>(_EventData_QNAME, EventData.class, null, value);
  }

  /**
   * EventDataType can also be a standalone root element, not only an attribute type.
   */
  @XmlElementDecl(namespace = "http://types.jaxws.audit.everit.org/", name = "eventDataType")
  public JAXBElement<EventDataType> createEventDataType(final EventDataType value) {
    return new JAXBElement<>(_EventDataType_QNAME, EventDataType.class, null, value);
  }

  /**
   * Create an instance of {@link EventDataWithKey }.
   *
   * @return EventDataWithKey {@link EventDataWithKey }
   */
  public EventDataWithKey createEventDataWithKey() {
    // EventDataWithKey, EventUi, EventUiPage and Range get no element declaration in this factory.
    // They appear only nested inside other types.
    return new EventDataWithKey();
  }

  /**
   * Create an instance of {@link EventType }.
   *
   * @return EventType {@link EventType }
   */
  public EventType createEventType() {
    return new EventType();
  }

  /**
   * Create an instance of {@link EventUi }.
   *
   * @return EventUi {@link EventUi }
   */
  public EventUi createEventUi() {
    return new EventUi();
  }

  /**
   * Create an instance of {@link EventUiPage }.
   *
   * @return EventUiPage {@link EventUiPage }
   */
  public EventUiPage createEventUiPage() {
    return new EventUiPage();
  }

  /**
   * Create an instance of {@link FieldWithType }.
   *
   * @return FieldWithType {@link FieldWithType }
   */
  public FieldWithType createFieldWithType() {
    return new FieldWithType();
  }

  /**
   * The factory method and element name both use filedWithType, while the class is FieldWithType.
   * Renaming either side alone breaks the match.
   */
  @XmlElementDecl(namespace = "http://types.jaxws.audit.everit.org/", name = "filedWithType")
  public JAXBElement<FieldWithType> createFiledWithType(final FieldWithType value) {
    return new JAXBElement<>(_FiledWithType_QNAME, FieldWithType.class, null, value);
  }

  /**
   * Create an instance of {@link Range }.
   *
   * @return Range {@link Range }
   */
  public Range createRange() {
    return new Range();
  }

}
