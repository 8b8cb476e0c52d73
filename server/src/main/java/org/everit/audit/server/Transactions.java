package org.everit.audit.server;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;

/**
 * Runs each service call in its own transaction on an EntityManager bound to the calling thread,
 * as a container did. Like a container, a checked exception keeps the transaction and an unchecked
 * one rolls it back.
 */
final class Transactions {

  private static Object invoke(final Method method, final Object target, final Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }

  private final EntityManagerFactory emf;

  private final ThreadLocal<EntityManager> current = new ThreadLocal<EntityManager>();

  Transactions(final EntityManagerFactory emf) {
    this.emf = emf;
  }

  /**
   * Returns an EntityManager that hands each call on to the one of the calling thread's
   * transaction.
   */
  EntityManager threadBoundEntityManager() {
    return (EntityManager) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { EntityManager.class }, (proxy, method, args) -> {
          EntityManager em = current.get();
          if (em == null) {
            throw new IllegalStateException("No transaction on this thread");
          }
          return invoke(method, em, args);
        });
  }

  /**
   * Returns the service with each call of the interface in its own transaction.
   */
  <T> T transactional(final Class<T> type, final T service) {
    return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type },
        (proxy, method, args) -> {
          if (current.get() != null) {
            return invoke(method, service, args);
          }
          EntityManager em = emf.createEntityManager();
          current.set(em);
          EntityTransaction transaction = em.getTransaction();
          boolean commit = false;
          try {
            transaction.begin();
            Object result = invoke(method, service, args);
            commit = true;
            return result;
          } catch (Exception e) {
            commit = !(e instanceof RuntimeException);
            throw e;
          } finally {
            try {
              if (commit) {
                transaction.commit();
              } else if (transaction.isActive()) {
                transaction.rollback();
              }
            } finally {
              current.remove();
              em.close();
            }
          }
        }));
  }
}
