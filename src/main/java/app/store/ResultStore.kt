/*
 * Declares no members; ResultHandler takes the implementation registered in the container.
 */
package app.store

interface ResultStore
