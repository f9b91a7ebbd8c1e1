/*
 * Holds the parsed ad configuration and offers getters only. Gson fills the private fields by
 * reflection, matching each JSON key to a field name exactly, so renaming a field, even its case
 * or underscore, stops that key being read. A key missing from the JSON leaves its String null and
 * adType 0.
 */
package com.cyvidor.xycfilecompany.BaseAD;

/**
 * The ad config that the ad host serves as noticText.txt (JSON, read with Gson): the ad type, the
 * TT (T_) and GDT (G_) ids, and the versions that show no ad.
 */
public class BaseADBean {
    /**
     * This is 0 both when the JSON sets 0 and when it has no adType key.
     */
    private int adType;
    /**
     * The T_ and G_ groups mirror each other field for field.
     */
    private String T_APPID;
    private String T_SPLASH_ID;
    private String T_REWARD_VIDEO_ID1;
    private String T_REWARD_VIDEO_ID2;
    private String T_REWARD_VIDEO_ID3;
    private String T_REWARD_VIDEO_ID4;
    private String T_REWARD_VIDEO_ID5;
    private String G_APPID;
    private String G_SPLASH_ID;
    private String G_REWARD_VIDEO_ID1;
    private String G_REWARD_VIDEO_ID2;
    private String G_REWARD_VIDEO_ID3;
    private String G_REWARD_VIDEO_ID4;
    private String G_REWARD_VIDEO_ID5;
    /**
     * A single string; how it lists versions is left to the code that reads it.
     */
    private String uploadVersion;

    public int getAdType() {
        return adType;
    }

    public String getT_APPID() {
        return T_APPID;
    }

    public String getT_SPLASH_ID() {
        return T_SPLASH_ID;
    }

    public String getT_REWARD_VIDEO_ID1() {
        return T_REWARD_VIDEO_ID1;
    }

    public String getT_REWARD_VIDEO_ID2() {
        return T_REWARD_VIDEO_ID2;
    }

    public String getT_REWARD_VIDEO_ID3() {
        return T_REWARD_VIDEO_ID3;
    }

    public String getT_REWARD_VIDEO_ID4() {
        return T_REWARD_VIDEO_ID4;
    }

    public String getT_REWARD_VIDEO_ID5() {
        return T_REWARD_VIDEO_ID5;
    }

    public String getG_APPID() {
        return G_APPID;
    }

    public String getG_SPLASH_ID() {
        return G_SPLASH_ID;
    }

    public String getG_REWARD_VIDEO_ID1() {
        return G_REWARD_VIDEO_ID1;
    }

    public String getG_REWARD_VIDEO_ID2() {
        return G_REWARD_VIDEO_ID2;
    }

    public String getG_REWARD_VIDEO_ID3() {
        return G_REWARD_VIDEO_ID3;
    }

    public String getG_REWARD_VIDEO_ID4() {
        return G_REWARD_VIDEO_ID4;
    }

    public String getG_REWARD_VIDEO_ID5() {
        return G_REWARD_VIDEO_ID5;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }
}
