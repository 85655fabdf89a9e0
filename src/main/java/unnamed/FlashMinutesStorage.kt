package unnamed

import java.io.File

/** Where the offline minutes recordings' audio is kept: the app's files, "flash_minutes". */
object FlashMinutesStorage {
    @JvmStatic
    val directory: File
        get() = File(AppContextHolder2.getInstance().getContext().filesDir, "flash_minutes")
}
