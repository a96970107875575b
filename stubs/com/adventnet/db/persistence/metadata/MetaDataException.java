/* Stand-in for the outside persistence framework's MetaDataException: reading table metadata failed. */
package com.adventnet.db.persistence.metadata;

public class MetaDataException extends Exception {

    private static final long serialVersionUID = 1L;

    public MetaDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
