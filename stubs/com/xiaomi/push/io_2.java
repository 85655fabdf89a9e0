package com.xiaomi.push;

import java.util.Map;

/**
 * Stands in for the vendor push SDK's packet (push services are plain stand-ins here): its
 * extra fields are the map {@code b_6}, the member name its callers use.
 */
public class io_2 {
    public Map<String, String> b_6;
}
