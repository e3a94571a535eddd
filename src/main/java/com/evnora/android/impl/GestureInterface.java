/*
 * Callback contract for left and right gestures, each passed a float x value.
 */
package com.evnora.android.impl;

public interface GestureInterface {
	
	void onGestureLeftOperate(float x);
	
	void onGestureRightOperate(float x);
	
}
