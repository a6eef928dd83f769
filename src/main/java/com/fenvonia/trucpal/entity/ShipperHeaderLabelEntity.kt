/*
 * Holds three mutable integer counts, each starting at zero.
 */
package com.fenvonia.trucpal.entity

class ShipperHeaderLabelEntity {
    var completeCount: Int = 0
    var waitPayCount: Int = 0
    var waitTakeCount: Int = 0
}
