/*
 * Callback pair taking a target object and request code: one for grant, one for denial.
 */
package com.dorrivik.jtk.ui.fragment.map;

public interface PermissionProxy<T> {
    void grant(T object, int requestCode);

    void denied(T object, int requestCode);
}
