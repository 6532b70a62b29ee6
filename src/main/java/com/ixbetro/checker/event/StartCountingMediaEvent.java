/*
 * Declares no fields or methods; an instance carries nothing beyond its type.
 */
package com.ixbetro.checker.event;

public class StartCountingMediaEvent {
}
