/*
 * Checked exception that carries only a detail message, passed to Exception.
 */
package com.pelrivio.wanalarm.alarm;

public class ConfigException extends Exception {
    private static final long serialVersionUID = 2527879579995721945L;

    public ConfigException(String detailMessage) {
        super(detailMessage);
    }
}
