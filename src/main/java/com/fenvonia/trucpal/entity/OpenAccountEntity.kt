/*
 * Plain holder for a nullable eventId and two nullable flags.
 */
package com.fenvonia.trucpal.entity

class OpenAccountEntity  (
    var eventId: String?,
    var fullAgency: Boolean?,
    var runPrompt: Boolean?
)
