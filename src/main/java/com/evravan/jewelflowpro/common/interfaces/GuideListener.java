/*
 * Step-based guide callbacks: start, next and previous carry a step number, while skip and finish
 * carry none.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface GuideListener {
    void onGuideStart(int step);
    void onGuideNext(int nextStep);
    void onGuidePrev(int prevStep);
    void onGuideSkip();
    void onGuideFinish();
}
