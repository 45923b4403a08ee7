/*
 * Wraps a download body so that its reads drive a DownloadListener. Because source is lazy,
 * onStartDownload fires on the first source() call, not when the object is built.
 */
package com.renrobex.woneng.ui.down

import com.renrobex.woneng.ui.listener.DownloadListener
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import java.io.IOException

/**
 * 下载响应体：开始读取时 onStartDownload，读取中 onProgress(百分比)，读完 onFinishDownload，读取出错 onFail
 */
class DownResponseBody(private val body: ResponseBody, private val listener: DownloadListener?) : ResponseBody() {

    private val source: BufferedSource by lazy {
        listener?.onStartDownload()
        Okio.buffer(object : ForwardingSource(body.source()) {
            var downSize = 0L
            var finished = false

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = try {
                    super.read(sink, byteCount)
                } catch (e: IOException) {
                    listener?.onFail(e.message)
                    // The exception is rethrown after being reported, so the reader still sees the
                    // failure.
                    throw e
                }
                if (read == -1L) {
                    if (!finished) listener?.onFinishDownload()
                    // finished keeps a second end-of-stream read from calling onFinishDownload
                    // again.
                    finished = true
                } else {
                    downSize += read
                    val total = body.contentLength()
                    // The percentage is whole numbers: 512 of 2048 bytes gives 25. When the length
                    // is unknown (0 or less), no progress is sent, but start and finish still are.
                    if (total > 0) listener?.onProgress((downSize * 100 / total).toInt())
                }
                return read
            }
        })
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
