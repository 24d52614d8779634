package com.welvivo.ntnu.appstore;

import java.util.ArrayList;
import java.util.List;

public class Group {
    /**
     * The reference is final, but the list starts empty and callers add children after
     * construction.
     */
    public final List<String> children = new ArrayList<String>();
    public String string;

    //Parameterized constructor to get name of group
    public Group(String string) {
        this.string = string;
    }
}
