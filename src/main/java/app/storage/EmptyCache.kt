/*
 * Declares a class with no members, properties or behaviour.
 */
package app.storage

class EmptyCache
