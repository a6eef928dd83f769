/*
 * Declares no fields or methods, so an instance is told apart only by its class.
 */
package com.fenvonia.trucpal.entity;

public class NotifyH5RefreshEntity {
}
