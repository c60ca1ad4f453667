/*
 * Pairs a captcha's expected answer with its timeout, which the join listener multiplies by 20 to
 * schedule ticks.
 */
package me.meldato.captchabot;

public class Captcha {

    private String captcha;
    private long timeout;

    public Captcha(String captcha, long timeout) {
        this.captcha = captcha;
        this.timeout = timeout;
    }

    public String getCaptcha() {
        return captcha;
    }

    public long getTimeout() {
        return timeout;
    }
}
