/*
 * An OkHttp response body that wraps another body. Its source is built lazily once and counts
 * bytes as the caller reads them, so progress is reported only while something reads the body. The
 * content type and length come straight from the wrapped body.
 */
package com.renrobex.woneng.net

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * 下载时包装响应体，每读到一段数据就把总大小和已下载大小报给 listener
 */
class ProgressResponseBody(private val body: ResponseBody, private val listener: ProgressListener?) : ResponseBody() {

    interface ProgressListener {
        fun onProgress(totalSize: Long, downSize: Long)
    }

    private val source: BufferedSource by lazy {
        Okio.buffer(object : ForwardingSource(body.source()) {
            var downSize = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                if (read != -1L) {
                    downSize += read
                    // contentLength is -1 when the server sent no length, so the total passed here
                    // can be -1 while downSize keeps growing.
                    listener?.onProgress(body.contentLength(), downSize)
                }
                return read
            }
        })
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
