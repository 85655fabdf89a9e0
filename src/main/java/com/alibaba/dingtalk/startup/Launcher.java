package com.alibaba.dingtalk.startup;

import android.app.Application;

import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.dingtalk.startup.process.Process;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.LaunchTask;

/**
 * Runs the start-up tasks of the registry table that belong to the current process, each after the
 * tasks it depends on. A dependency that names no task of the table is not waited for.
 */
public final class Launcher {

    private Launcher() {
    }

    /** Runs the tasks on the calling thread and returns the names of those run, in order. */
    public static List<String> run(Application application) {
        String processName = Application.getProcessName();
        String packageName = application.getPackageName();
        Map<String, LaunchTask> tasks = new LinkedHashMap<>();
        for (Class<? extends LaunchTask> cls : PluginRegistry.getInstance().findClasses(LaunchTask.class)) {
            LaunchTask task = (LaunchTask) PluginRegistry.getInstance().getInstance(cls);
            if (runsIn(task, processName == null ? packageName : processName, packageName)) {
                tasks.put(task.getName(), task);
            }
        }
        LaunchContext context = new LaunchContext(application);
        List<String> done = new ArrayList<>();
        for (String name : tasks.keySet()) {
            runWithDependencies(name, tasks, context, done, new ArrayList<>());
        }
        return done;
    }

    private static boolean runsIn(LaunchTask task, String processName, String packageName) {
        List<Process> processes = task.getProcesses();
        if (processes == null) {
            return false;
        }
        for (Process process : processes) {
            if (process.matches(processName, packageName)) {
                return true;
            }
        }
        return false;
    }

    private static void runWithDependencies(String name, Map<String, LaunchTask> tasks, LaunchContext context,
                                            List<String> done, List<String> path) {
        LaunchTask task = tasks.get(name);
        if (task == null || done.contains(name)) {
            return;
        }
        if (path.contains(name)) {
            throw new IllegalStateException("start-up tasks depend on each other in a circle: " + path + " -> " + name);
        }
        path.add(name);
        List<String> dependencies = task.dependencyOn();
        if (dependencies != null) {
            for (String dependency : dependencies) {
                runWithDependencies(dependency, tasks, context, done, path);
            }
        }
        path.remove(name);
        task.execute(context);
        done.add(name);
    }
}
