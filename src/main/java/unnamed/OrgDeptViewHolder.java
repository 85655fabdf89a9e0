/*
 * Inflates and fills a department row for an org editor screen, showing the department name.
 * Clicking its expand area sends a local broadcast that asks a listener in the app to open an
 * OrgContactFragment for that node. createView must run before bind, because bind uses the views
 * that createView stores.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;

public class OrgDeptViewHolder {

    public Activity activity;
    /**
     * 部门名称
     */
    public TextView deptNameView;

    public LinearLayout expandView;

    public View dividerView;

    /**
     * ------ 以上View为ViewHolder与布局文件的绑定部分 ------
     */

    public OrgDeptViewHolder(Activity activity) {
        this.activity = activity;
    }

    public View createView() {
        // With a null root, the layout's own root layout_ attributes are not applied until the
        // view is added to a parent.
        View itemView = activity.getLayoutInflater().inflate(getLayoutRes(), null);
        deptNameView = (TextView) itemView.findViewById(IdRes3.tv_dept_name);
        expandView = (LinearLayout) itemView.findViewById(IdRes3.expand);
        dividerView = itemView.findViewById(IdRes3.divider_dept_employee);
        return itemView;
    }

    public void bind(final OrgNodeItemObject item, ViewGroup patentView) {
        if (item != null) {
            final OrgDeptObject dept = item.deptObject;
            // A null item is skipped silently, but item.deptObject is assumed to be non-null.
            deptNameView.setText(dept.deptName);

            expandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // LocalBroadcastManager delivers only to receivers registered in this process
                    // for this action. The extras carry the node, the fragment key and the
                    // department's org id.
                    Intent intent = new Intent("com.workapp.add.new.fragment");
                    intent.putExtra("node", item);
                    intent.putExtra("fragment_key", "OrgContactFragment");
                    intent.putExtra("display_enterprise_oid", dept.orgId);
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
            });

        }
    }

    public final int getLayoutRes() {
        return LayoutIds.item_editor_org_dept;
    }

}
