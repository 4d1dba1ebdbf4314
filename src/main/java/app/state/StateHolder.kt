/*
 * Has no members; the preview, writer and screen-state classes each take one.
 */
package app.state

class StateHolder
