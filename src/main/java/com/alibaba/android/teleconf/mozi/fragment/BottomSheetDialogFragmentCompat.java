package com.alibaba.android.teleconf.mozi.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the conference bottom sheets: a sheet dialog kept in a fragment.
 */
public class BottomSheetDialogFragmentCompat extends BottomSheetDialogFragment {
}
