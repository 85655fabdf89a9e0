package com.alisports.aimotion.function.prepare;

/**
 * Stands in for the motion SDK's preparation listener: told when no person is in view.
 */
public interface PrepareListener {
    void onNoPerson();
}
