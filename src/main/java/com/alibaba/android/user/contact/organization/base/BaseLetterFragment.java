package com.alibaba.android.user.contact.organization.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkbase.widgets.views.LetterListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact list page with a letter index beside its list: the page's layout holds the list, the
 * index and the overlay that shows the letter under the finger; touching a letter scrolls the list
 * to the first row under it.
 */
public abstract class BaseLetterFragment<T> extends Fragment {
    protected static final Handler handler = new Handler(Looper.getMainLooper());

    public Bundle args;
    public View rootView;
    public LetterListView letterListView;
    public TextView overlayView;
    private final List<String> sectionLetters = new ArrayList<>();
    private final List<Integer> sectionPositions = new ArrayList<>();
    private boolean scrollEnabled = true;

    public abstract ListView getListView();

    public abstract int getLetterListViewId();

    public abstract int getOverlayViewId();

    public abstract String getSectionLetter(T item);

    public abstract int getLayoutId();

    /** Filters the list by the keyword. */
    public abstract void setKeyword(String keyword);

    public abstract void canScroll(boolean scroll);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments() != null ? getArguments() : new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        letterListView = rootView.findViewById(getLetterListViewId());
        overlayView = rootView.findViewById(getOverlayViewId());
        letterListView.setOnTouchingLetterChangedListener(this::scrollToLetter);
        return rootView;
    }

    /** The index of the rows: each letter at the first row under it. */
    public void buildLetterView(List<T> items) {
        sectionLetters.clear();
        sectionPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            String letter = getSectionLetter(items.get(i));
            if (!sectionLetters.contains(letter)) {
                sectionLetters.add(letter);
                sectionPositions.add(i);
            }
        }
        letterListView.setLetters(sectionLetters.toArray(new String[0]));
        letterListView.setVisibility(sectionLetters.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void scrollToLetter(String letter) {
        int index = sectionLetters.indexOf(letter);
        if (index < 0) {
            return;
        }
        if (overlayView != null) {
            overlayView.setText(letter);
            overlayView.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideOverlay);
            handler.postDelayed(hideOverlay, 1000);
        }
        ListView list = getListView();
        list.setSelection(sectionPositions.get(index) + list.getHeaderViewsCount());
    }

    private final Runnable hideOverlay = () -> {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    };

    /** Lets the list scroll by touch, or holds it still. */
    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
        getListView().setOnTouchListener((v, event) -> !scrollEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE);
    }
}
