package unnamed

/**
 * The request headers a rich input uses to upload and download its images.
 */
class RichTextRequestModel {
    private var uploadHeaders: Map<String, String>? = null
    private var downloadHeaders: Map<String, String>? = null

    fun setUploadHeaders(headers: Map<String, String>?) {
        uploadHeaders = headers
    }

    fun setDownloadHeaders(headers: Map<String, String>?) {
        downloadHeaders = headers
    }

    fun getUploadHeaders(): Map<String, String>? = uploadHeaders

    fun getDownloadHeaders(): Map<String, String>? = downloadHeaders
}
