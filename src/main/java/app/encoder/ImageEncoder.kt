/*
 * Declares no members; ImagePipeline takes an implementation as its encoder.
 */
package app.encoder

interface ImageEncoder
