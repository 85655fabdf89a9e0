/*
 * An ItemTouchHelper callback for the mail list. The constructor keeps a copy of every ACTION_DOWN
 * on the list, so getMovementFlags can ask the IActionCallback whether the row may be swiped at
 * that touch. The allowed directions are those whose swipe setting names one of the four actions.
 * onSwiped turns the direction's action into a doAction code and redraws the row with
 * notifyItemChanged, except when a delete goes ahead.
 */
package com.alibaba.alimei.mail.fragment.maillist.swip;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.alimei.mail.adapter.CMailRecyclerListAdapterV6;
import com.alibaba.alimei.mail.fragment.maillist.IActionCallback;
import com.alibaba.alimei.mail.widget.CommonRecyclerView;
import com.alibaba.alimei.sdk.model.MailSnippetModel;

import unnamed.ContactUtils;
import unnamed.EventCenter2;

/**
 * Swiping a mail row does the action set for that side in the swipe settings (the setting keeps
 * the leftward swipe's action in its low 16 bits and the rightward one's above): 1 marks read or
 * unread, 2 deletes, 4 flags or unflags, 8 moves, 16384 nothing. The row comes back afterwards,
 * except a deleted one.
 */
public class MailListSwipeCallback extends ItemTouchHelper.Callback {

    public static final int ACTION_READ = 1;
    public static final int ACTION_DELETE = 2;
    public static final int ACTION_FLAG = 4;
    public static final int ACTION_MOVE = 8;

    private final CMailRecyclerListAdapterV6 adapter;
    private final IActionCallback actionCallback;
    private ItemTouchHelper itemTouchHelper;
    /**
     * getMovementFlags receives no touch event, so the most recent down event is kept here for the
     * per-touch swipe check.
     */
    private MotionEvent lastDown;

    @SuppressLint("ClickableViewAccessibility")
    public MailListSwipeCallback(CommonRecyclerView listView, CMailRecyclerListAdapterV6 adapter, IActionCallback actionCallback) {
        this.adapter = adapter;
        this.actionCallback = actionCallback;
        listView.getRecyclerView().addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (lastDown != null) {
                        // Each earlier copy is recycled before it is replaced, so only one copy is
                        // held at a time.
                        lastDown.recycle();
                    }
                    // The copy is made with obtain because the list reuses the original event
                    // after dispatch.
                    lastDown = MotionEvent.obtain(e);
                }
                // Returning false lets the list and the helper still receive every event.
                return false;
            }
        });
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    /** The action of a swipe direction (ItemTouchHelper.LEFT or RIGHT). */
    static int actionOf(int direction) {
        // The setting is read on every call, so a changed setting applies to the next swipe.
        int setting = EventCenter2.getSettingApi(null).queryMailItemSwipAction();
        // For example, a setting of 0x00020001 gives 1 (read) for a left swipe and 2 (delete) for
        // a right one; >>> keeps the high half from being sign-extended.
        return direction == ItemTouchHelper.LEFT ? setting & 0xFFFF : (setting >>> 16) & 0xFFFF;
    }

    private static boolean isAction(int action) {
        // Any other value, such as 16384, leaves that direction unswipeable.
        return action == ACTION_READ || action == ACTION_DELETE || action == ACTION_FLAG || action == ACTION_MOVE;
    }

    private MailSnippetModel mailOf(RecyclerView.ViewHolder holder) {
        Object item = adapter.getItemAt(holder.getAdapterPosition());
        // Time dividers and any item that is not a mail give null, which blocks the swipe.
        return item instanceof MailSnippetModel && !((MailSnippetModel) item).isTimeDivider ? (MailSnippetModel) item : null;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        // Returning 0 disables both drag and swipe for the row; the per-touch check is skipped
        // until a down event has been recorded.
        if (mailOf(holder) == null || !actionCallback.isItemCanSwip()
                || (lastDown != null && !actionCallback.isItemCanSwip(holder, lastDown))) {
            return 0;
        }
        int swipeFlags = 0;
        if (isAction(actionOf(ItemTouchHelper.LEFT))) {
            swipeFlags |= ItemTouchHelper.LEFT;
        }
        if (isAction(actionOf(ItemTouchHelper.RIGHT))) {
            swipeFlags |= ItemTouchHelper.RIGHT;
        }
        // Drag flags are 0, so rows cannot be reordered, which matches onMove returning false.
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
        int position = holder.getAdapterPosition();
        MailSnippetModel mail = mailOf(holder);
        if (mail == null) {
            // A swiped row that is not a mail is redrawn in place.
            adapter.notifyItemChanged(position);
            return;
        }
        String accountName = adapter.getAccountName();
        switch (actionOf(direction)) {
            case ACTION_READ:
                // notifyItemChanged makes the helper redraw the swiped-away row in its place
                // before the action runs.
                adapter.notifyItemChanged(position);
                // Code 18 is sent for a read mail and 17 for an unread one.
                actionCallback.doAction(mail.isRead ? 18 : 17, mail, null);
                break;
            case ACTION_FLAG:
                adapter.notifyItemChanged(position);
                // Code 20 is sent when ContactUtils.isTodo holds for the mail in this account,
                // otherwise 19.
                actionCallback.doAction(ContactUtils.isTodo(accountName, mail) ? 20 : 19, mail, null);
                break;
            case ACTION_MOVE:
                adapter.notifyItemChanged(position);
                actionCallback.doAction(2, mail, null);
                break;
            case ACTION_DELETE:
                // a delete the user takes back (in its confirmation) brings the row back
                actionCallback.doAction(0, mail, deleted -> {
                    // A null or false answer means the delete did not go ahead, so the row
                    // captured at swipe time is redrawn.
                    if (deleted == null || !deleted) {
                        adapter.notifyItemChanged(position);
                    }
                });
                break;
            default:
                // An action not listed above only brings the row back.
                adapter.notifyItemChanged(position);
                break;
        }
    }
}
