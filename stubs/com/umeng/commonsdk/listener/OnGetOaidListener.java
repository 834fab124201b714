/* Stand-in for the UMeng SDK, which no registry serves here: called members only. */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
