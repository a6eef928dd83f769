/*
 * Declares an empty type with no properties, constructor parameters or methods.
 */
package com.fenvonia.trucpal.entity

class SignProtocolResult
