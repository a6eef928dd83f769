/*
 * Holds three nullable string settings: classify, compress and requireSdkOcr.
 */
package com.fenvonia.trucpal.entity

class TransportationLicenseOcrEntity {

    var classify: String? = null
    var compress: String? = null
    var requireSdkOcr: String? = null
}
