package com.pelrivio.wanalarm.alarm;

/**
 * A checked exception that carries a message only.
 */
public class AlarmException extends Exception {
    private static final long serialVersionUID = 4417012934562386921L;

    public AlarmException(String detailMessage) {
        super(detailMessage);
    }
}
