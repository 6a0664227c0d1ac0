/*
 * Checked exception for pack loading. CommunityManager throws it when the community path is a
 * file, cannot be created or cannot be listed. The constructors pass through to Exception.
 */
package com.syveza.swem.forge.community;

public class LoadingPackException extends Exception {

    public LoadingPackException(String message) {
        super(message);
    }

    public LoadingPackException() {
        super();
    }

    public LoadingPackException(String message, Throwable cause) {
        super(message, cause);
    }

    public LoadingPackException(Throwable cause) {
        super(cause);
    }

    protected LoadingPackException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
