/*
 * Shared constants: the vendor site address, a tracked purchase link, and alert settings.
 */
package com.ixbetro.checker;

public interface Constants {
    String BASE_URL = "https://www.vendor.example";
    String BUY_URL = BASE_URL +"/?utm_source=checker&utm_medium=android";
    int ALERT_INTERVAL_DAYS = 1;
    int ALERT_MAX_COUNT = 5;
}
