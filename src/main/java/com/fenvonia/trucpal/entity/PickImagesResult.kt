/*
 * Wraps the list of picked images; rows stays null until assigned.
 */
package com.fenvonia.trucpal.entity

class PickImagesResult {
    var rows: List<ImageItem>? = null
}
