/*
 * Groups one page number with the image and text records found on that page.
 */
package com.cyvidor.xycfilecompany.FileTool.Core;

import java.util.ArrayList;
import java.util.List;

public class PageInfoBean {
    private Integer pageNum;//当前页面的页数
    private List<MatchImgBean> mImgBeanList = new ArrayList<MatchImgBean>();
    private List<MatchTextBean> mTextBeanList = new ArrayList<MatchTextBean>();

    /**
     * The constructor replaces the default empty lists with the ones passed in, stored by
     * reference. Passing null leaves a list field null, and later changes to the caller's list
     * show through the getters.
     */
    public PageInfoBean(Integer pageNum, List<MatchImgBean> mImgBeanList, List<MatchTextBean> mTextBeanList) {
        this.pageNum = pageNum;
        this.mImgBeanList = mImgBeanList;
        this.mTextBeanList = mTextBeanList;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public List<MatchImgBean> getImgBeanList() {
        return mImgBeanList;
    }

    public void setImgBeanList(List<MatchImgBean> mImgBeanList) {
        this.mImgBeanList = mImgBeanList;
    }

    public List<MatchTextBean> getTextBeanList() {
        return mTextBeanList;
    }

    public void setTextBeanList(List<MatchTextBean> mTextBeanList) {
        this.mTextBeanList = mTextBeanList;
    }
}
