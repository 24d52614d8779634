/*
 * Declares an empty class with no members, while MainActivity uses the Android widget.
 */
package com.welvivo.ntnu.appstore;

public class ExpandableListView {
}
