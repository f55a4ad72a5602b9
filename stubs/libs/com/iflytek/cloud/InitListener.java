// Stand-in for iFlytek's InitListener: the app passes none, so the stand-in needs none of its callback.
package com.iflytek.cloud;

public interface InitListener {
}
