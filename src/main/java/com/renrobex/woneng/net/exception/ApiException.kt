/*
 * Runtime exception holding a wrapped cause plus integer code, or a message alone.
 */
package com.renrobex.woneng.net.exception

class ApiException : RuntimeException {

    private var code: Int? = null

    constructor(throwable: Throwable, code: Int) : super(throwable) {
        this.code = code
    }

    constructor(message: String) : super(message)
}
