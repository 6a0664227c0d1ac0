/*
 * Checked exception for failures while loading community packs; its constructors pass their
 * arguments straight to Exception.
 */
package com.syveza.swem.community;

public class LoadingPackException extends Exception {
    public LoadingPackException(String message) {
        super(message);
    }
    public LoadingPackException() {
    }

    public LoadingPackException(String message, Throwable cause) {
        super(message, cause);
    }

    public LoadingPackException(Throwable cause) {
        super(cause);
    }

    /**
     * Protected, so only subclasses can set the suppression and stack-trace flags.
     */
    protected LoadingPackException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
