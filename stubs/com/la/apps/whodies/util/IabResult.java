// Stand-in for the Play in-app billing helper's IabResult: the store is not rebuilt; a response code and its message.
package com.la.apps.whodies.util;

public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
