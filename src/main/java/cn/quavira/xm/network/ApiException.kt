/*
 * IOException carrying an API error message, optional HTTP status and error code.
 */
package cn.quavira.xm.network

import java.io.IOException

class ApiException(
    message: String,
    val status: Int? = null,
    val code: String? = null,
) : IOException(message)
