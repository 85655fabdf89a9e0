/*
 * Reconciles an existing widget-node tree against a newly built one so that old children can be
 * reused. diff first settles the trivial root cases. It then groups old children by the v() value
 * of their G0() node and pairs each new child with the first unused old child in the same group.
 * Unpaired new children go to createNode. For each pair, the new child's R0() is passed to k3 on
 * the old child, the view is tagged, and diff recurses while either side has children.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import com.taobao.android.dinamicx.widget.DXWidgetNode;

import java.util.ArrayList;
import java.util.List;

public class DXWidgetNodeDiffer extends BaseWidgetDiffer {
    @Override
    public void diff(DXWidgetNode oldNode, DXWidgetNode newNode) {

        if (oldNode == newNode) {
            //如果根节点是同一个，则根本不需要进行diff行为
            return;
        }
        if (newNode == null) {
            //在正确的情况下，新构建的树不应该为null
            return;
        }

        if (oldNode == null) {
            //如果新的树存在，而旧的树不存在，则直接创建新的子树
            createNode(newNode.I(), newNode.R0());
            return;
        }

        int newNodeChildCount = newNode.F();
        int oldNodeChildCount = oldNode.F();
        if (newNodeChildCount == 0 && oldNodeChildCount == 0) {
            //如果都没有子孩子，也就不需要比较了
            return;
        }
        if (newNodeChildCount == 0 && oldNodeChildCount > 0) {
            //如果新节点子孩子数目为0，则不进行子树销毁处理
            return;
        }
        if (newNodeChildCount > 0 && oldNodeChildCount == 0) {
            // 旧的子树不存在，但是新的存在，则需要进行子树创建，而不是去简单的创建单个结点。
            createSubTree(newNode.R0(), newNode.I());
            return;
        }



        SparseArray<List<Integer>> childrenOldTypeArray = new SparseArray<List<Integer>>(); // key：原始child type, value: 旧子节点中该type对应的下标列表

        // 遍历所有子元素
        for (int i = 0; i < oldNode.F(); i++) {
            // An old child whose G0() returns null joins no group, so no new child can ever be
            // paired with it.
            DXWidgetNode child = oldNode.C(i).G0();

            // 通过引用节点进行比较
            if (child == null) {
                continue;
            }
            // 直接通过该值来决定是同一个元素
            int type = child.v();

            // Indices are appended in child order. For example, if old children 0 and 2 share the
            // value 5, group 5 holds [0, 2]; the first two new children with value 5 take 0 and
            // then 2, and a third goes to createNode.
            List<Integer>indexList = childrenOldTypeArray.get(type);
            if (indexList == null) {
                indexList = new ArrayList<>();
                indexList.add(i);
                childrenOldTypeArray.put(type, indexList);
            } else {
                indexList.add(i);
            }

        }

        // 相同类型分别处理, 并取出 oldWidgetNode 相应的值
        int[] typeCurrentIndexArray = new int[oldNodeChildCount]; // 映射间的对应关系, index(null): -1;
        // -1 marks an old child with no partner. Entries still at -1 after pairing are skipped in
        // the final loop, so unpaired old children are neither updated nor removed.
        for (int i = 0; i < oldNodeChildCount; i++) {
            typeCurrentIndexArray[i] = -1;
        }

        for (int i = 0;i < newNode.F();i++){
            DXWidgetNode child = newNode.C(i);
            // The size check is true when every old child had a null G0(), leaving no group to
            // pair against.
            if (child.G0() == null || childrenOldTypeArray.size()==0){
                //如果没有匹配的类型或者旧的子孩子数组为空,则直接创建新节点
                createNode(child.I(), child.R0());
            }else {
                int type = child.G0().v();
                List<Integer> indexList = childrenOldTypeArray.get(type);
                if ( indexList == null ||indexList.isEmpty()){
                    createNode(child.I(), child.R0());
                }else {
                    //取出第一个同类型的旧节点下标并移除
                    typeCurrentIndexArray[indexList.get(0)] = i;
                    indexList.remove(0);
                }
            }
        }

        // diff：
        // 1. 在原始 config 中查找, 是否存在 currentChild
        // 2. 存在: 则绑定 view, 并重新设置相关参数
        // 3. 不存在: 采用新的模板进行 create

        for (int i = 0;i < oldNodeChildCount;++i){
            int index = typeCurrentIndexArray[i];
            DXWidgetNode currentChild = oldNode.C(i);
            if (index!=-1){
                DXWidgetNode originNode = newNode.C(index);
                // If type checking is enabled for this child and the two Java classes differ, the
                // new node is created instead, and the old child is left as it was.
                if (currentChild!=null&&WidgetTypeChecker.isTypeCheckEnabled(currentChild.I()) &&originNode.getClass()!=currentChild.getClass()){
                    createNode(originNode.I(),originNode.R0());
                }else{
                    currentChild.k3(originNode.R0());
                    // The view's tag under DXWidgetNode.p1 is pointed at the reused old node, not
                    // at the new one.
                    if (currentChild.R0()!=null&&currentChild.R0().get()!=null){
                        ((View) currentChild.R0().get()).setTag(DXWidgetNode.p1,currentChild);
                    }
                    // The recursion runs only when either side has children; the checks at the top
                    // of diff then settle the one-sided cases.
                    if (currentChild.F()>0||originNode.F()>0){
                        diff(currentChild,originNode);
                    }
                }
            }
        }
    }
}
