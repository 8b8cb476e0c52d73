/*
 * Stand-in for the maker's service exception library: the parameter type of the exception
 * constructors. No caller passes one.
 */
package org.everit.serviceutil.api.exception;

/**
 * A parameter of a service exception message.
 */
public class Param {
}
