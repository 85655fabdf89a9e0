package unnamed

/**
 * 文件 io 相关的辅助函数
 *
 */
open class FileIoUtils : FilesKt__FileReadWriteKt() {

}
