/*
 * Stand-in for the maker's resource library: only the class name of the resource DTO is used, as
 * the name of the user id entry of audit events.
 */
package org.everit.resource.api.dto;

/**
 * A resource.
 */
public class Resource {
}
