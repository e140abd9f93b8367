/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.android.xm.controller.adapter;

public class WorkFriendAdapter {

}
