package com.valtevel.woworker.service.core.response;

import com.valtevel.woworker.repository.ApiResponse;

/**
 * The server's reply envelope alone (status and message), read from a reply whose payload is
 * parsed on its own.
 */
public class ServerResponse extends ApiResponse {
}
