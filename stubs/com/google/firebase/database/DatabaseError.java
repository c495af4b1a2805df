// Stand-in for the Firebase Realtime Database client (DatabaseError): why a read was cancelled
// (the stub server could not be reached, answered with an error status or sent invalid JSON).
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
