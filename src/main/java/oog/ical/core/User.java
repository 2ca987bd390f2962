package oog.ical.core;

/**
 * A calendar user. DaoImpl's user-info methods take and return it, but no member of it is used yet.
 */
public class User {
}
