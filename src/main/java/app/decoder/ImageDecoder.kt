/*
 * Declares no members; ImagePipeline takes an implementation as its decoder.
 */
package app.decoder

interface ImageDecoder
