/*
 * Declares no members; ImagePipeline takes an implementation as its filter.
 */
package app.filter

interface ImageFilter
