/*
 * Receives an SmsCodeExtractor through its single navigate method.
 */
package app.audio;

import app.activation.SmsCodeExtractor;

public interface ActivationNavigator {
    void navigate(SmsCodeExtractor smsCodeExtractor);
}
