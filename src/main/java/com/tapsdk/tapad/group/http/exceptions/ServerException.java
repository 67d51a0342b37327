/*
 * Unchecked exception that carries a server error's status code, message and raw response body,
 * all fixed at construction; toString prints the three together and labels the code as statusCode.
 */
package com.tapsdk.tapad.group.http.exceptions;

public class ServerException extends RuntimeException {

    public final int code;
    public final String message;
    public final String responseBody;

    @Override
    public String toString() {
        return "ServerException{" +
                "statusCode=" + code +
                ", message='" + message + '\'' +
                ", responseBody='" + responseBody + '\'' +
                '}';
    }

    public ServerException(int code, String message, String content) {
        super(message);
        this.code = code;
        this.message = message;
        this.responseBody = content;
    }
}
