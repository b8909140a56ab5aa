/*
 * Mutable integer x/y pair with public fields; set overwrites both, and the copy constructor takes
 * an independent snapshot.
 */
package com.belronia.quanyunhui.ui.widget;

public class IntPoint {
	
    public  int x;
    public  int y;
    public IntPoint() {
    }
    public void set(int x,int y)
    {
    	this.x=x;
    	this.y=y;
    }
    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public IntPoint(IntPoint pt) {
        this.x = pt.x;
        this.y = pt.y;
    }


}
