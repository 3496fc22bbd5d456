/*
 * Turns an API exception into a user-facing message, choosing first by error kind and then by HTTP
 * status code. The kind goes through the WhenMappings table. Case 1 parses the server's error body
 * and picks a text per status, and for 403 per error code. Case 2 handles failures without body
 * parsing. Any other case, including a null exception, gets the generic unknown-error string.
 * Localized strings come from the application context, and the date utility only formats voucher
 * validity dates for the future-voucher message.
 */
package app.error;

import android.app.Application;
import android.content.Context;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import java.net.SocketTimeoutException;

import retrofit2.Response;
import logging.AppLog;

import app.model2.ApiErrorResponse;
import app.model2.Voucher;

import app.bookmark.ApiException2;
import app.bookmark.ErrorKind;

import text.Messages;

import app.util3.DateUtil;

public final class ErrorMessageMapper {

    public final Application application;
    public final DateUtil dateUtil;

    public ErrorMessageMapper(Application application, DateUtil dateUtil) {
        this.application = application;
        this.dateUtil = dateUtil;
    }

    public final String getErrorMessage(ApiException2 apiException2) {
        String futureMessage = null;
        String exceptionMessage;
        ErrorKind errorkind = apiException2 != null ? apiException2.kind : null;
        // -1 stands for a null kind; otherwise the ordinal is looked up, so ordinal 1 gives 1,
        // ordinal 0 gives 2, and any other ordinal reads the table's default 0 and reaches the
        // generic branch.
        int kindIndex = errorkind == null ? -1 : WhenMappings.$SwitchMap$network$ErrorKind[errorkind.ordinal()];
        int messageRes = R.string.error_unknwon_network;
        Context context = this.application;
        if (kindIndex != 1) {
            if (kindIndex != 2) {
                return context.getString(R.string.error_unknwon);
            }
            Response httpResponse = apiException2.response;
            // With no response attached, a socket timeout cause gives the timeout text; otherwise
            // the exception's own message is used, falling back to the generic text when that is
            // null.
            if (httpResponse == null) {
                return apiException2.getCause() != null && (apiException2.getCause() instanceof SocketTimeoutException) ? context.getString(R.string.error_sockettimeout) : (exceptionMessage = apiException2.getMessage()) == null ? context.getString(R.string.error_unknwon) : exceptionMessage;
            }
            // Only 500 and 503 get their own texts here; any other status, e.g. 404, returns the
            // unknown-network text.
            Integer statusCode = httpResponse != null ? Integer.valueOf(httpResponse.raw().code()) : null;
            if (statusCode != null && statusCode.intValue() == 500) {
                messageRes = R.string.error_internal_server;
            } else {
                if (statusCode == null || statusCode.intValue() != 503) {
                    return context.getString(R.string.error_unknwon_network);
                }
                messageRes = R.string.error_service_unavailable;
            }
            return context.getString(messageRes);
        }
        // Starts from an empty error response so the 403 switch below still reads from an object
        // when parsing yields null or throws.
        ApiErrorResponse apiErrorResponse = new ApiErrorResponse();
        String message;
        try {
            ApiErrorResponse errorBody = apiException2.parseErrorBody();
            if (errorBody != null) {
                apiErrorResponse = errorBody;
            }
            message = apiErrorResponse.getMessage();
        } catch (Exception e) {
            // A parse failure is only logged at debug level; the message becomes empty, so a 400
            // or 401 in that case yields an empty string.
            AppLog.INSTANCE.d(Messages.concat("Error while getErrorBodyAs: ", e.getMessage()));
            message = "";
        }
        Response httpResponse2 = apiException2.response;
        // With no response the status stays null, fails every comparison below and ends on the
        // unknown-HTTP text.
        Integer statusCode2 = httpResponse2 != null ? Integer.valueOf(httpResponse2.raw().code()) : null;
        // For 400 and 401 the message from the error body is returned as is.
        if ((statusCode2 == null || statusCode2.intValue() != 400) && (statusCode2 == null || statusCode2.intValue() != 401)) {
            if (statusCode2 != null && statusCode2.intValue() == 402) {
                message = "HTTP Error 402";
            } else if (statusCode2 != null && statusCode2.intValue() == 403) {
                // The body's error code refines a 403: some codes return a fixed English label,
                // voucher codes return localized dialog texts, and unmatched codes fall through to
                // a plain 403 label.
                switch (apiErrorResponse.getError()) {
                    case "forbidden_issue":
                        return "403 Forbidden (forbidden_issue)";
                    case "forbidden_devicelimit":
                        return "403 Forbidden (forbidden_devicelimit)";
                    case "invalid.future": {
                        Voucher voucher = apiErrorResponse.getVoucher();
                        String startDate = voucher != null ? voucher.getValidFrom() : null;
                        String endDate = voucher != null ? voucher.getValidTo() : null;
                        // The localized message needs both validity dates; if either one is
                        // missing, the fixed label is returned instead.
                        if (startDate != null && endDate != null) {
                            futureMessage = context.getString(R.string.dialog_voucher_error_invalid_future, this.dateUtil.formatDate(startDate), this.dateUtil.formatDate(endDate));
                        }
                        return futureMessage != null ? futureMessage : "403 Forbidden (invalid.future)";
                    }
                    case "invalid.locked":
                        return context.getString(R.string.dialog_voucher_error_locked);
                    case "invalid.status":
                        return context.getString(R.string.dialog_voucher_error_invalid_status);
                    case "invalid.already_owned":
                        return context.getString(R.string.dialog_voucher_error_alreadyowned);
                    case "invalid.expired":
                        return context.getString(R.string.dialog_voucher_error_expired);
                    case "invalid.issue_not_permitted":
                        return context.getString(R.string.dialog_voucher_error_invalid_issue);
                    case "invalid.code":
                        return context.getString(R.string.dialog_voucher_error_invalid_code);
                    case "invalid.depleted":
                        return context.getString(R.string.dialog_voucher_error_depleted);
                    case "feature_disabled":
                        return context.getString(R.string.error_feature_disabled);
                    case "forbidden":
                        return "403 Forbidden (forbidden)";
                    default:
                        break;
                }
                message = "403 Forbidden";
            } else if (statusCode2 != null && statusCode2.intValue() == 404) {
                message = "404 Not Found";
            } else if (statusCode2 == null || statusCode2.intValue() != 422) {
                if (statusCode2 != null && statusCode2.intValue() == 500) {
                    message = context.getString(R.string.error_internal_server);
                } else if (statusCode2 != null && statusCode2.intValue() == 501) {
                    message = context.getString(R.string.error_method_not_implemented);
                } else if (statusCode2 != null && statusCode2.intValue() == 503) {
                    message = context.getString(R.string.error_service_unavailable);
                } else {
                    message = context.getString(R.string.error_unknwon_http);
                }
            }
        }
        return message;
    }
}
