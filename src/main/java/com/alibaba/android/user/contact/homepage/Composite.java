package com.alibaba.android.user.contact.homepage;

import java.util.ArrayList;
import java.util.List;

/** A group of contact list rows, with its name and its kind ({@link Component.GroupType}). */
public class Composite extends Component {
    private final List<Component> children = new ArrayList<>();
    private String name;
    private int type;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void addChild(Component child) {
        children.add(child);
    }

    public List<Component> getChildren() {
        return children;
    }
}
