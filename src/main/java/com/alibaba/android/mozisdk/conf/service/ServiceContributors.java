package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The services each conference session runs: every contributor lists, for a session, the service
 * interfaces with the classes that implement them.
 */
public final class ServiceContributors {

    public interface ServiceContributor {
        List<ServiceRegistry> createRegistries(IConfSession confSession);
    }

    /**
     * A service of a session: the interface callers look it up by, and its implementation.
     */
    public static class ServiceRegistry {
        public final Class<?> api;
        public final Class<?> impl;

        public ServiceRegistry(Class<?> api, Class<?> impl) {
            this.api = api;
            this.impl = impl;
        }
    }

    private static final List<ServiceContributor> CONTRIBUTORS = new CopyOnWriteArrayList<>();

    private ServiceContributors() {
    }

    public static void register(ServiceContributor contributor) {
        if (contributor != null && !CONTRIBUTORS.contains(contributor)) {
            CONTRIBUTORS.add(contributor);
        }
    }

    public static List<ServiceRegistry> registriesOf(IConfSession session) {
        List<ServiceRegistry> all = new ArrayList<>();
        for (ServiceContributor c : CONTRIBUTORS) {
            List<ServiceRegistry> list = c.createRegistries(session);
            if (list != null) {
                all.addAll(list);
            }
        }
        return all;
    }
}
