/*
 * Carries one nullable enable flag, which defaults to true when unset.
 */
package com.fenvonia.trucpal.entity

class SetBackEnableEntity {
    var enable: Boolean? = true
}
