/*
 * Holds a captcha key together with a background image and a slider image, all as strings. Unlike
 * Captcha, it does not extend Response, so it carries no inherited response fields.
 */
package com.zennomex.baselibrary.bean;

/** Slider captcha images. */
public class SliderImageInfo {

    private String captchaKey;
    private String backgroundImage;
    private String sliderImage;

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getSliderImage() {
        return sliderImage;
    }

    public void setSliderImage(String sliderImage) {
        this.sliderImage = sliderImage;
    }

}
