/*
 * Stand-in for the red packets plug-in's wallet, which opens (claims) a red packet and pays its
 * amount out. No payment service runs here: every opening is refused with the error "unpaid", so
 * the payment check stays in force. The packets asked for are kept in memory, oldest first.
 */
package com.aliaba.android.dingtalk.redpackets.base;

import com.aliaba.android.dingtalk.redpackets.base.models.RedPacketsMessageBodyDo;

import java.util.ArrayList;
import java.util.List;

public final class RedPacketsWallet {
    public static final String CODE_UNPAID = "unpaid";

    /** Told how an opening ended. */
    public interface OpenCallback {
        void onOpened(long amount);

        void onRefused(String code);
    }

    private static final RedPacketsWallet INSTANCE = new RedPacketsWallet();

    private final List<String> requested = new ArrayList<>();

    public static RedPacketsWallet getInstance() {
        return INSTANCE;
    }

    public void open(RedPacketsMessageBodyDo body, OpenCallback callback) {
        synchronized (requested) {
            requested.add(body == null ? null : body.clusterid);
        }
        callback.onRefused(CODE_UNPAID);
    }

    /** The cluster ids of the packets asked to be opened so far. */
    public List<String> getRequested() {
        synchronized (requested) {
            return new ArrayList<>(requested);
        }
    }
}
