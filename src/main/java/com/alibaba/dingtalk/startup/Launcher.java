package com.alibaba.dingtalk.startup;

import android.app.Application;

import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.dingtalk.startup.process.Process;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BaseStartupTask;
import unnamed.LaunchTask;

/**
 * Runs the start-up tasks that belong to the current process, each after the tasks it depends on:
 * first those that each project of the registry table (a {@link BaseStartupTask}) registers, in its
 * order and under the names it gives them, then the table's own tasks. A dependency that names no
 * task is not waited for. A registered class that is no {@link LaunchTask} has no work to run.
 */
public final class Launcher {

    private Launcher() {
    }

    /** Runs the tasks on the calling thread and returns the names of those run, in order. */
    public static List<String> run(Application application) {
        String processName = Application.getProcessName();
        String packageName = application.getPackageName();
        String process = processName == null ? packageName : processName;
        Map<String, LaunchTask> tasks = new LinkedHashMap<>();
        Set<String> circlesAllowed = new HashSet<>();
        for (Class<? extends BaseStartupTask> cls : PluginRegistry.getInstance().findClasses(BaseStartupTask.class)) {
            BaseStartupTask project = (BaseStartupTask) PluginRegistry.getInstance().getInstance(cls);
            project.registerTasks();
            for (Map.Entry<String, Class<?>> entry : project.getTasks().entrySet()) {
                if (LaunchTask.class.isAssignableFrom(entry.getValue())) {
                    LaunchTask task = (LaunchTask) PluginRegistry.getInstance().getInstance(entry.getValue());
                    if (runsIn(task, process, packageName)) {
                        tasks.put(entry.getKey(), task);
                        if (!project.isDetectTaskCircle()) {
                            circlesAllowed.add(entry.getKey());
                        }
                    }
                }
            }
        }
        for (Class<? extends LaunchTask> cls : PluginRegistry.getInstance().findClasses(LaunchTask.class)) {
            LaunchTask task = (LaunchTask) PluginRegistry.getInstance().getInstance(cls);
            if (runsIn(task, process, packageName) && !tasks.containsKey(task.getName())) {
                tasks.put(task.getName(), task);
            }
        }
        LaunchContext context = new LaunchContext(application);
        List<String> done = new ArrayList<>();
        for (String name : tasks.keySet()) {
            runWithDependencies(name, tasks, circlesAllowed, context, done, new ArrayList<>());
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

    /**
     * A task met again on its own dependency path closes a circle: refused, unless its project
     * turned circle detection off, in which case it is not waited for.
     */
    private static void runWithDependencies(String name, Map<String, LaunchTask> tasks, Set<String> circlesAllowed,
                                            LaunchContext context, List<String> done, List<String> path) {
        LaunchTask task = tasks.get(name);
        if (task == null || done.contains(name)) {
            return;
        }
        if (path.contains(name)) {
            if (circlesAllowed.contains(name)) {
                return;
            }
            throw new IllegalStateException("start-up tasks depend on each other in a circle: " + path + " -> " + name);
        }
        path.add(name);
        List<String> dependencies = task.dependencyOn();
        if (dependencies != null) {
            for (String dependency : dependencies) {
                runWithDependencies(dependency, tasks, circlesAllowed, context, done, path);
            }
        }
        path.remove(name);
        task.execute(context);
        done.add(name);
    }
}
