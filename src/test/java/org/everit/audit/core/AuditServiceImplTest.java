/*
 * Drives the audit service of a running server through its public API: applications, event types,
 * event logging and the paged event search. A @BeforeAll step logs four fixed events, three for
 * "shop" and one for "bank", and the search tests read back exactly that set and order. Other
 * tests create their own applications under new names so that set stays undisturbed. Each log is
 * followed by a short sleep so event timestamps differ, which the newest-first ordering and the
 * date-range test rely on.
 */
package org.everit.audit.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.everit.audit.api.AuditService;
import org.everit.audit.api.EventLoggingException;
import org.everit.audit.api.dto.Application;
import org.everit.audit.api.dto.DataFilter;
import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.api.dto.EventDataType;
import org.everit.audit.api.dto.EventType;
import org.everit.audit.api.dto.EventUi;
import org.everit.audit.api.dto.FieldWithType;
import org.everit.audit.server.RunningServer;
import org.everit.util.core.paging.Page;
import org.everit.util.core.paging.Range;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AuditServiceImplTest extends RunningServer {

  /**
   * Fixed dates used as timestamp values: apple is due in JANUARY and banana in JUNE, and MARCH
   * lies between them, so timestamp filters against MARCH split the two.
   */
  private static final Calendar JANUARY = new GregorianCalendar(2020, Calendar.JANUARY, 1);

  private static final Calendar MARCH = new GregorianCalendar(2020, Calendar.MARCH, 1);

  private static final Calendar JUNE = new GregorianCalendar(2020, Calendar.JUNE, 1);

  /**
   * Result field list naming only "item", the field that items() reads back from every result.
   */
  private static final List<String> ITEM = Collections.singletonList("item");

  private static Long shopId;

  private static Long bankId;

  /**
   * Clock readings taken just before and after the banana order is logged. With 10 ms sleeps on
   * both sides, a range between them covers that event alone.
   */
  private static Calendar beforeBanana;

  private static Calendar afterBanana;

  /**
   * Copies the type and all three value slots from an EventData into a DataFilter, so one helper
   * serves text, number and timestamp filters. The EventData's own name is ignored in favour of
   * the field name. As the assertions in filtersEventsByData expect, operator 0 keeps larger
   * values, 1 equal ones, 2 smaller ones, and 3 with "ap" keeps apricot and apple.
   */
  private static DataFilter filter(final String name, final int operator, final EventData value) {
    DataFilter filter = new DataFilter();
    filter.setName(name);
    filter.setOperator(operator);
    filter.setEventDataType(value.getEventDataType());
    filter.setTextValue(value.getTextValue());
    filter.setNumberValue(value.getNumberValue());
    filter.setTimestampValue(value.getTimestampValue());
    return filter;
  }

  /**
   * Returns the "item" text of each result in page order. Every result must carry an item value,
   * or getTextValue is called on null.
   */
  private static List<String> items(final Page<EventUi> page) {
    return page.getElements().stream().map(e -> e.getEventData().get("item").getTextValue())
        .collect(Collectors.toList());
  }

  /**
   * Sleeps 10 ms after each log so consecutive events get distinct timestamps for the ordering and
   * date-bound checks.
   */
  private static void log(final String app, final String name, final EventData... data) throws Exception {
    auditService().logEvent(new Event(null, name, app, null, data));
    Thread.sleep(10);
  }

  /**
   * Searches without date bounds or locale, taking up to 200 results from the start. 200 is the
   * largest page the service accepts; refusesInvalidSearchArguments shows 201 failing.
   */
  private static Page<EventUi> search(final Long[] appIds, final Long[] typeIds, final List<String> fields,
      final DataFilter... filters) {
    return auditService().findEvents(appIds, typeIds, fields, Arrays.asList(filters), null, null, null,
        new Range(0, 200L));
  }

  /**
   * Restricts the search to the shop's events and asks only for the item field.
   */
  private static Page<EventUi> searchShop(final DataFilter... filters) {
    return search(new Long[] { shopId }, null, ITEM, filters);
  }

  /**
   * Apple carries all five data types, which readsOneEvent and listsResultFieldsWithTypes check.
   * In the text constructor the boolean picks STRING when true and TEXT when false, as the listed
   * field types show. The bank's avocado exists only to show that shop searches exclude it.
   */
  @BeforeAll
  static void logSearchedEvents() throws Exception {
    AuditService service = auditService();
    service.createApplication("shop");
    service.createApplication("bank");
    shopId = service.findAppByName("shop").getApplicationId();
    bankId = service.findAppByName("bank").getApplicationId();
    // The shared Calendar constants are cloned so the logged value is a separate object from the
    // constants the assertions compare against.
    log("shop", "order", new EventData("item", true, "apple"), new EventData("amount", 5.0),
        new EventData("due", (Calendar) JANUARY.clone()), new EventData("note", false, "first note"),
        new EventData("raw", new byte[] { 1, 2, 3 }));
    beforeBanana = Calendar.getInstance();
    Thread.sleep(10);
    log("shop", "order", new EventData("item", true, "banana"), new EventData("amount", 15.0),
        new EventData("due", (Calendar) JUNE.clone()));
    afterBanana = Calendar.getInstance();
    log("shop", "refund", new EventData("item", true, "apricot"), new EventData("amount", 7.0));
    log("bank", "order", new EventData("item", true, "avocado"), new EventData("amount", 100.0));
  }

  @Test
  void createsAndFindsApplications() {
    AuditService service = auditService();
    service.createApplication("appA");
    Application appA = service.findAppByName("appA");
    assertNotNull(appA.getResourceId());

    // Passing appA's resource id links appB to the same resource, checked below.
    service.createApplication("appB", appA.getResourceId());
    Application appC = service.getOrCreateApplication("appC");

    assertEquals(appA.getResourceId(), service.findAppByName("appB").getResourceId());
    assertNull(service.findAppByName("unknown"));
    // A second getOrCreateApplication call returns the existing application, with the same id,
    // rather than creating another.
    assertEquals(appC.getApplicationId(), service.getOrCreateApplication("appC").getApplicationId());
    assertEquals(appC.getResourceId(), service.findAppByName("appC").getResourceId());
    Set<String> names = service.getApplications().stream().map(Application::getAppName).collect(Collectors.toSet());
    // containsAll rather than equality, because other tests on the same server add their own
    // applications.
    assertTrue(names.containsAll(Arrays.asList("appA", "appB", "appC", "shop")));
  }

  @Test
  void logsEventsUnderEventTypeCreatedOnFirstUse() throws Exception {
    AuditService service = auditService();
    service.createApplication("logApp");
    Long appId = service.findAppByName("logApp").getApplicationId();

    log("logApp", "login", new EventData("user", true, "bob"));
    log("logApp", "login", new EventData("user", true, "eve"));

    List<EventType> types = service.getEventTypesByApplication(appId);
    assertEquals(1, types.size());
    assertEquals("login", types.get(0).getName());
    // Newest first: eve, logged after bob, comes back first.
    assertEquals(Arrays.asList("eve", "bob"), search(new Long[] { appId }, null, Collections.singletonList("user"))
        .getElements().stream().map(e -> e.getEventData().get("user").getTextValue()).collect(Collectors.toList()));
    EventLoggingException e = assertThrows(EventLoggingException.class,
        () -> log("noSuchApp", "login", new EventData("user", true, "bob")));
    assertEquals("Application does not exist: noSuchApp", e.getMessage());
  }

  @Test
  void logsEventFromMapsOfTypedValues() throws Exception {
    AuditService service = auditService();
    service.createApplication("mapApp");
    // Each single-entry map pairs a data type name with a value. The test expects one field of
    // each of the four types to be stored.
    List<Map<String, Serializable>> data = Arrays.asList(Map.of("STRING", "short"), Map.of("TEXT", "long"),
        Map.of("NUMBER", 3), Map.of("TIMESTAMP", JANUARY));

    service.logEvent("mapped", "mapApp", data);

    Long appId = service.findAppByName("mapApp").getApplicationId();
    Set<EventDataType> types = service.getResultFieldsWithTypes(new Long[] { appId }, null).stream()
        .map(FieldWithType::getType).collect(Collectors.toSet());
    assertEquals(new HashSet<>(Arrays.asList(EventDataType.STRING, EventDataType.TEXT, EventDataType.NUMBER,
        EventDataType.TIMESTAMP)), types);
  }

  @Test
  void getsOrCreatesEventTypes() throws Exception {
    AuditService service = auditService();
    service.createApplication("typeApp");
    Long appId = service.findAppByName("typeApp").getApplicationId();

    EventType open = service.getOrCreateEventType("typeApp", "open");
    // Results follow the input order: "open" reuses the type created just above, and "close" is
    // new.
    EventType[] both = service.getOrCreateEventTypes("typeApp", new String[] { "open", "close" });

    assertEquals(open.getId(), service.getOrCreateEventType("typeApp", "open").getId());
    assertEquals(open.getId(), both[0].getId());
    assertEquals("close", both[1].getName());
    assertEquals(new HashSet<>(Arrays.asList("open", "close")), service.getEventTypesByApplication(appId).stream()
        .map(EventType::getName).collect(Collectors.toSet()));
    List<EventType> closeTypes = service.getEventTypeByNameForApplication(appId, "close");
    assertEquals(1, closeTypes.size());
    assertEquals(both[1].getId(), closeTypes.get(0).getId());
    // An unknown application raises EventLoggingException, and an empty array of names raises
    // IllegalArgumentException.
    assertThrows(EventLoggingException.class, () -> service.getOrCreateEventType("noSuchApp", "open"));
    assertThrows(IllegalArgumentException.class, () -> service.getOrCreateEventTypes("typeApp", new String[0]));
  }

  @Test
  void findsEventsByApplicationAndEventTypeNewestFirst() {
    Page<EventUi> shop = search(new Long[] { shopId }, null, Arrays.asList("item", "amount"));
    Long orderTypeId = auditService().getEventTypeByNameForApplication(shopId, "order").get(0).getId();

    assertEquals(Arrays.asList("apricot", "banana", "apple"), items(shop));
    assertEquals(7.0, shop.getElements().get(0).getEventData().get("amount").getNumberValue());
    assertEquals("refund", shop.getElements().get(0).getName());
    assertEquals("shop", shop.getElements().get(0).getApplicationName());
    assertEquals(Arrays.asList("banana", "apple"), items(search(new Long[] { shopId }, new Long[] { orderTypeId },
        ITEM)));
    // Searching both applications together counts all four fixed events.
    assertEquals(4, search(new Long[] { shopId, bankId }, null, ITEM).getNumberOfAllElements());
    // Adding "due" to the requested fields drops apricot, which has no due value. As asserted,
    // only events carrying every requested field are returned.
    assertEquals(Arrays.asList("banana", "apple"), items(search(new Long[] { shopId }, null,
        Arrays.asList("item", "due"))));
  }

  @Test
  void filtersEventsByData() {
    // The names are empty because filter() takes the field name separately.
    EventData b = new EventData("", true, "b");
    EventData six = new EventData("", 6.0);
    EventData march = new EventData("", MARCH);

    assertEquals(Arrays.asList("apricot", "apple"), items(searchShop(filter("item", 3, new EventData("", true,
        "ap")))));
    assertEquals(Arrays.asList("banana"), items(searchShop(filter("item", 1, new EventData("", true, "banana")))));
    assertEquals(Arrays.asList("banana"), items(searchShop(filter("item", 0, b))));
    assertEquals(Arrays.asList("apricot", "apple"), items(searchShop(filter("item", 2, b))));
    assertEquals(Arrays.asList("apricot", "banana"), items(searchShop(filter("amount", 0, six))));
    assertEquals(Arrays.asList("apple"), items(searchShop(filter("amount", 1, new EventData("", 5.0)))));
    assertEquals(Arrays.asList("apple"), items(searchShop(filter("amount", 2, six))));
    assertEquals(Arrays.asList("banana"), items(searchShop(filter("due", 0, march))));
    assertEquals(Arrays.asList("apple"), items(searchShop(filter("due", 1, new EventData("", JANUARY)))));
    assertEquals(Arrays.asList("apple"), items(searchShop(filter("due", 2, march))));
    // Filters combine: amount above 6 keeps apricot and banana, and due after March then leaves
    // only banana.
    assertEquals(Arrays.asList("banana"), items(searchShop(filter("amount", 0, six), filter("due", 0, march))));
  }

  @Test
  void findsEventsBetweenDatesInRange() {
    AuditService service = auditService();
    Long[] shop = new Long[] { shopId };

    // Only banana was logged between the two clock readings, so the total is one.
    Page<EventUi> between = service.findEvents(shop, null, ITEM, null, beforeBanana, afterBanana, null,
        new Range(0, 10L));
    // An empty filter list behaves like none. Range(1, 1L) skips the newest event, apricot, and
    // returns banana, while the total still counts all three shop events.
    Page<EventUi> second = service.findEvents(shop, null, ITEM, new ArrayList<DataFilter>(), null, null, null,
        new Range(1, 1L));
    // The older getResult with only a start bound returns the two events logged after
    // beforeBanana, newest first.
    Page<EventUi> deprecated = service.getResult(shop, null, ITEM, null, beforeBanana, null, new Range(0, 10L),
        null);

    assertEquals(Arrays.asList("banana"), items(between));
    assertEquals(1, between.getNumberOfAllElements());
    assertEquals(Arrays.asList("banana"), items(second));
    assertEquals(3, second.getNumberOfAllElements());
    assertEquals(Arrays.asList("apricot", "banana"), items(deprecated));
  }

  @Test
  void refusesInvalidSearchArguments() {
    AuditService service = auditService();
    Long[] shop = new Long[] { shopId };

    // A page size above 200, a negative size and a Range built without a size are each refused.
    for (Range range : new Range[] { new Range(0, 201L), new Range(0, -1L), new Range(0) }) {
      assertThrows(IllegalArgumentException.class,
          () -> service.findEvents(shop, null, ITEM, null, null, null, null, range));
    }
    // An empty result field list is refused, and so is any non-null locale, with the message
    // below.
    assertThrows(IllegalArgumentException.class, () -> service.findEvents(shop, null, new ArrayList<String>(),
        null, null, null, null, new Range(0, 10L)));
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
        () -> service.findEvents(shop, null, ITEM, null, null, null, Locale.ENGLISH, new Range(0, 10L)));
    assertEquals("locale is currently not supported", e.getMessage());
  }

  @Test
  void listsResultFieldsWithTypes() {
    // Restricting to the refund type leaves only the two fields its single event carries.
    Long orderTypeId = auditService().getEventTypeByNameForApplication(shopId, "refund").get(0).getId();

    List<FieldWithType> all = auditService().getResultFieldsWithTypes(new Long[] { shopId }, null);
    List<FieldWithType> refund = auditService().getResultFieldsWithTypes(new Long[] { shopId },
        new Long[] { orderTypeId });

    // Each field is paired with the type it was stored under; note is TEXT because it was logged
    // with the boolean false.
    assertEquals(Set.of("item:STRING", "amount:NUMBER", "due:TIMESTAMP", "note:TEXT", "raw:BINARY"),
        all.stream().map(f -> f.getName() + ":" + f.getType()).collect(Collectors.toSet()));
    assertEquals(Set.of("item", "amount"), refund.stream().map(FieldWithType::getName).collect(Collectors.toSet()));
  }

  @Test
  void readsOneEvent() {
    AuditService service = auditService();
    // In newest-first order, index 2 of the shop's three events is apple, the oldest.
    Long appleId = search(new Long[] { shopId }, null, ITEM).getElements().get(2).getId();

    EventUi whole = service.getEventById(appleId);
    EventUi read = service.readEvent(appleId, Arrays.asList("item", "amount", "note", "missing"));

    assertEquals("order", whole.getName());
    assertEquals("shop", whole.getApplicationName());
    Map<String, EventData> data = whole.getEventData();
    // The keys come back in the order the fields were logged.
    assertEquals(Arrays.asList("item", "amount", "due", "note", "raw"), new ArrayList<>(data.keySet()));
    assertEquals("apple", data.get("item").getTextValue());
    assertEquals(5.0, data.get("amount").getNumberValue());
    assertEquals(JANUARY.getTime(), data.get("due").getTimestampValue().getTime());
    assertEquals("first note", data.get("note").getTextValue());
    assertArrayEquals(new byte[] { 1, 2, 3 }, data.get("raw").getBinaryValue());
    // An unknown id gives null rather than an exception, for both getEventById and readEvent.
    assertNull(service.getEventById(-1L));
    assertEquals("apple", read.getEventData().get("item").getTextValue());
    assertEquals(5.0, read.getEventData().get("amount").getNumberValue());
    assertEquals("first note", read.getEventData().get("note").getTextValue());
    assertNull(service.readEvent(-1L, ITEM));
    // A requested field the event lacks is still present as a key, mapped to null.
    assertTrue(read.getEventData().containsKey("missing"));
    assertNull(read.getEventData().get("missing"));
  }
}
