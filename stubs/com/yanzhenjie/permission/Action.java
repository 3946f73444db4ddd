// Stand-in for com.yanzhenjie.permission.Action (AndPermission 2.0.x, not served here): a callback with the permissions concerned.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
