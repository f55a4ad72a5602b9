// Stand-in for iFlytek's SpeechError: why a listening session ended without a result.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    SpeechError(String description) {
        super(description);
    }
}
