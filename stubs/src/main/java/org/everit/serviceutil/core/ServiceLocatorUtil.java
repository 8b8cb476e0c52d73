/*
 * Stand-in for the maker's service locator library, which is not available: a registry of services
 * by interface with properties. Filters are LDAP-style, such as (name=syslog), and are evaluated by
 * the OSGi core filter implementation.
 */
package org.everit.serviceutil.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osgi.framework.Filter;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;

/**
 * Looks up the services that the start registers.
 */
public final class ServiceLocatorUtil {

  /**
   * One registered service.
   */
  private static final class Registration {

    private final Class<?> type;

    private final Object service;

    private final Map<String, ?> properties;

    private Registration(final Class<?> type, final Object service, final Map<String, ?> properties) {
      this.type = type;
      this.service = service;
      this.properties = properties;
    }
  }

  private static final List<Registration> REGISTRATIONS = new CopyOnWriteArrayList<Registration>();

  /**
   * Returns the first service registered under the interface.
   *
   * @throws ServiceLocatorException
   *           If none is registered.
   */
  public static <T> T getService(final Class<T> type) {
    return getServices(type, null).get(0);
  }

  /**
   * Returns the services registered under the interface whose properties match the filter; a null
   * filter matches all.
   *
   * @throws ServiceLocatorException
   *           If the filter is not valid or no service matches.
   */
  public static <T> List<T> getServices(final Class<T> type, final String filter) {
    Filter parsedFilter = null;
    if (filter != null) {
      try {
        parsedFilter = FrameworkUtil.createFilter(filter);
      } catch (InvalidSyntaxException e) {
        throw new ServiceLocatorException("Invalid service filter: " + filter, e);
      }
    }
    List<T> services = new ArrayList<T>();
    for (Registration registration : REGISTRATIONS) {
      if (registration.type.equals(type)
          && ((parsedFilter == null) || parsedFilter.matches(registration.properties))) {
        services.add(type.cast(registration.service));
      }
    }
    if (services.isEmpty()) {
      throw new ServiceLocatorException("No " + type.getName() + " service matches the filter " + filter);
    }
    return services;
  }

  /**
   * Registers a service under an interface with its properties.
   */
  public static <T> void register(final Class<T> type, final T service, final Map<String, ?> properties) {
    REGISTRATIONS.add(new Registration(type, service, properties));
  }

  /**
   * Removes every registration of the service.
   */
  public static void unregister(final Object service) {
    REGISTRATIONS.removeIf(registration -> registration.service == service);
  }

  private ServiceLocatorUtil() {
  }
}
