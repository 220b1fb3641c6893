/*
 * Delivers the chosen progress as a single int to one callback.
 */
package com.altator.travel.contract;

/**
 * 报警音量选择(0-100).
 */
public interface SeekBarListener {

    void seekBarListener(int progress);
}
