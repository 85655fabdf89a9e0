package unnamed

import com.alibaba.wukong.sync.SyncParaDataHandler

/**
 * The base of the interactive room's sync handlers: each takes one business type of the room's
 * sync topic, read into its model class.
 */
abstract class BaseRoomSyncHandler<T>(syncType: Int, modelClass: Class<T>) :
    SyncParaDataHandler<T>(TOPIC, syncType, modelClass) {

    companion object {
        /** The interactive room's sync topic. */
        const val TOPIC = "interactive_room"
    }
}
