/*
 * Final server error type that adds nothing beyond the base exception.
 */
package app.error2;

public final class ServerException extends AppException {

}
