// Stand-in for AndroidAutoSize's CancelAdapt: marks a page that keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
