package com.android.dns.rpc;

/**
 * Stands in for the DNS SDK's record types: IPv4 (A) and IPv6 (AAAA) addresses.
 */
public enum QueryType {
    A, AAAA
}
