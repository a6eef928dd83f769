/*
 * An empty class with no fields, constructor arguments or members.
 */
package com.fenvonia.trucpal.entity

class PayFriendEntity
