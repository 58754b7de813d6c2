package com.brarefen.common.error;

/**
 * A failed request as the app reports it: a code (the HTTP status, or 1000-1002 as
 * ExceptionHandler maps them) and a message for the user.
 */
public class ApiException extends Exception {
    private String code;
    private String message;

    public ApiException() {
    }

    public ApiException(Throwable throwable, String code) {
        super(throwable);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
