/*
 * Maps intent strings to enum constants and says which intents open a half screen.
 */
package com.alibaba.odyssey.bean

enum class IntentType(val value: String){
    SEND_MSG("send_msg"),
    CREATE_SCHEDULE("create_schedule"),
    CREATE_TODO("create_todo"),
    AI_QA("ai_qa"),
    UNKNOWN_INTENT("unknown_intent");

    companion object {

        fun shouldOpenHalfScreen(intentType: IntentType): Boolean {
            // The when has no else, so a new constant will not compile until it is put in one
            // branch.
            return when (intentType) {
                SEND_MSG, CREATE_SCHEDULE, CREATE_TODO -> true
                AI_QA, UNKNOWN_INTENT -> false
            }

        }

        fun fromValue(value: String): IntentType {
            // Exact, case-sensitive match; any unmatched string gives UNKNOWN_INTENT.
            return values().find { it.value == value } ?: UNKNOWN_INTENT
        }
    }
}
