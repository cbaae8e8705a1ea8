// Stand-in for Fresco (not the real library): what a SimpleDraweeView shows.
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
