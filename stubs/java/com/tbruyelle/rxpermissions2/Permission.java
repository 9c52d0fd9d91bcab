// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.Permission (not served here):
// the answer for one permission.
package com.tbruyelle.rxpermissions2;

/**
 * Unlike the library's Permission, this has no equals or hashCode, so equal answers compare
 * unequal.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** False on a denial means "never ask again" was chosen (or the system refuses the permission). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
