/*
 * Wraps the path of a file to transform; it is null when unset.
 */
package com.fenvonia.trucpal.entity

class PdfTransformEntity {
    var filePath: String? = null
}
