/*
 * Registers the red-packet row factory during launch. getProcesses limits the task to the main
 * process, and execute builds a new factory each time it runs.
 */
package com.dingtalk.android.mobanplugin.redpacket.message;

import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;

import java.util.Collections;
import java.util.List;

import unnamed.ChatViewFactoryProvider;
import unnamed.LaunchTask;

/** At start, puts the red packets' rows into the chat list's row factory. */
public class RedPacketChatViewTask extends LaunchTask {
    @Override
    public String getName() {
        return "RedPacketChatViewTask";
    }

    @Override
    public List<Process> getProcesses() {
        return Collections.singletonList(Process.MAIN);
    }

    @Override
    public void execute(LaunchContext context) {
        // Each run installs a new instance; nothing here checks whether one is already installed.
        ChatViewFactoryProvider.install(new RedPacketChatViewFactory());
    }
}
