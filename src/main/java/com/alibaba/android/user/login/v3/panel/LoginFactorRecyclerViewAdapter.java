/*
 * Feeds the factor panel's list. updateFactors turns server factor models into pairs of a known
 * LoginFactor and its model, dropping entries the list must not show; RecyclerView then calls
 * getItemCount and onBindViewHolder per row. Each bound row shows the factor's icon and
 * description, plus a hint for some factors. A click reports the row's model through the adapter's
 * current OnFactorClickListener. Other changes to items would not reach the view without a notify
 * call.
 */
package com.alibaba.android.user.login.v3.panel;

import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils4;
import unnamed.FactorObject;
import unnamed.IdRes3;
import unnamed.LayoutIds;
import unnamed.ResourceUtils;

public class LoginFactorRecyclerViewAdapter extends RecyclerView.Adapter<LoginFactorRecyclerViewAdapter.LoginFactorViewHolder> {
    private static transient IpChange $ipChange;
    /**
     * Each pair keeps the resolved factor (first) beside the model it came from (second), so
     * binding needs no second lookup.
     */
    public List<Pair<LoginFactor, FidoFactorModel>> items = new ArrayList<>();
    public OnFactorClickListener clickListener;

    @NonNull
    @Override
    public LoginFactorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (AndroidInstantRuntime.support($ipChange, "867539913")) {
            return (LoginFactorViewHolder) $ipChange.ipc$dispatch("867539913", new Object[]{this, parent, viewType});
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_login_factor_item, parent, false);
        return new LoginFactorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LoginFactorViewHolder holder, int position) {
        if (AndroidInstantRuntime.support($ipChange, "-985684659")) {
            $ipChange.ipc$dispatch("-985684659", new Object[]{this, holder, Integer.valueOf(position)});
            return;
        }
        // A position beyond the list end is skipped, and that row is left unchanged.
        if (this.items != null && this.items.size() > position) {
            Pair<LoginFactor, FidoFactorModel> item = this.items.get(position);
            holder.bind(item.first, item.second);
        }
    }

    public void updateFactors(List<FidoFactorModel> dataList, boolean hideBiothem) {
        if (AndroidInstantRuntime.support($ipChange, "-1390786651")) {
            $ipChange.ipc$dispatch("-1390786651", new Object[]{this, dataList, Boolean.valueOf(hideBiothem)});
            return;
        }
        // The list is cleared first, so an empty or null dataList leaves no rows;
        // notifyDataSetChanged still runs in that case.
        items.clear();
        if (!CollectionUtils4.isEmpty(dataList)) {
            // Computed once over the whole list. When isCertifyAllowed is false, every certify
            // entry is dropped below.
            boolean clearCachedFlag = !FactorObject.isCertifyAllowed(dataList);
            for (FidoFactorModel factorModel : dataList) {
                if (factorModel == null) {
                    continue;
                }
                final LoginFactor factor = LoginFactor.getFactor(factorModel.factorCode);
                // Example: hideBiothem is true and certify is not allowed. A list of a null model,
                // an unknown code, certify, nativeBiometric and alipay keeps only alipay, and only
                // if alipay isShowInList. Input order is kept.
                if (factor != null && factor.isShowInList() && (!hideBiothem || factor != LoginFactor.nativeBiometric) && (!clearCachedFlag || factor != LoginFactor.certify)) {
                    Pair<LoginFactor, FidoFactorModel> item = new Pair<>(factor, factorModel);
                    items.add(item);
                }
            }
        }
        // A full refresh, since rows may be removed, added or reordered in one call.
        notifyDataSetChanged();
    }

    public void setClickListener(OnFactorClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "-2130507818")) {
            $ipChange.ipc$dispatch("-2130507818", new Object[]{this, listener});
            return;
        }
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null items list reports zero rows.
        return AndroidInstantRuntime.support($ipChange, "-987555731") ? ((Integer) $ipChange.ipc$dispatch("-987555731", new Object[]{this})).intValue() : items != null ? items.size() : 0;
    }

    /**
     * An inner class, so a row click reads the adapter's clickListener at click time, including
     * one set after binding.
     */
    public class LoginFactorViewHolder extends RecyclerView.ViewHolder {
        private static transient IpChange $ipChange;
        public DtIconFontTextView iconView;
        public TextView descView;
        public TextView tipsView;

        public LoginFactorViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(IdRes3.item_iconfont);
            descView = itemView.findViewById(IdRes3.item_desc);
            tipsView = itemView.findViewById(IdRes3.item_tips);
        }

        public void bind(LoginFactor factor, final FidoFactorModel model) {
            if (AndroidInstantRuntime.support($ipChange, "1004915237")) {
                $ipChange.ipc$dispatch("1004915237", new Object[]{this, factor, model});
                return;
            }
            if (factor == null) {
                return;
            }
            int iconRes = factor.getIconfontStrId();
            // Ids of zero or below mean no icon or description, and the text is not touched.
            if (iconRes > 0) {
                iconView.setText(ResourceUtils.getString(iconRes));
            }
            int descRes = factor.getDescId();
            if (descRes > 0) {
                descView.setText(ResourceUtils.getString(descRes));
            }

            // A new listener on every bind, so a recycled row reports the model it currently
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "1923176255")) {
                        $ipChange.ipc$dispatch("1923176255", new Object[]{this, v});
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onItemClick(model);
                    }
                }
            });
            // The hint shows only for alipay or certify with a non-empty factorHint. Every other
            // case hides the tips view, which also clears a hint from a recycled row.
            if ((factor == LoginFactor.alipay || factor == LoginFactor.certify) && !TextUtils.isEmpty(model.factorHint)) {
                tipsView.setText(model.factorHint);
                tipsView.setVisibility(View.VISIBLE);
            } else {
                tipsView.setVisibility(View.GONE);
            }
        }
    }

    public interface OnFactorClickListener {
        void onItemClick(FidoFactorModel model);
    }
}
