/*
 * Holds the fields of a custom message (links, an action number, title, summary, text, two image
 * strings and two untyped data objects) with plain accessors. It also has a static ParseData that
 * only inspects a pipe- and caret-delimited string. ParseData splits the string, keeps the last
 * piece, splits that piece on carets and prints each part. It then returns a fresh instance whose
 * fields all stay at their defaults.
 */
package com.elmetia.barchat.message;

import android.text.TextUtils;

public class CustomizeMessageData {
	//输入示例：数字+“|”+”内部跳转地址|类型^图片地址|宣传语|名称^图片地址|宣传语|名称^图片地址|宣传语|名称”   例如：100|http://203.0.113.2|aaa^http://203.0.113.3|khlakhf|akhflhaf^http://203.0.113.3|khlakhf|akhflhaf^http://203.0.113.3|khlakhf|akhflhaf
//	类型^图片地址|宣传语|名称^图片地址|宣传语|名称^。。。。
    private String outLink;
    private String innerLink;
    private Integer action;
    private String title;
    private String summary;
    private String text;
    private String img1;
    private String img2;
    private Object innnerData;
    private Object outData;

    
    public String getOutLink() {
        return outLink;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public String getInnerLink() {
        return innerLink;
    }

    public void setInnerLink(String innerLink) {
        this.innerLink = innerLink;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public Object getInnnerData() {
        return innnerData;
    }

    public void setInnnerData(Object innnerData) {
        this.innnerData = innnerData;
    }

    public Object getOutData() {
        return outData;
    }

    public void setOutData(Object outData) {
        this.outData = outData;
    }

    /**
     * Returns null for both null and empty input, because TextUtils.isEmpty covers both cases.
     */
    public static CustomizeMessageData ParseData(String result) {
        if(TextUtils.isEmpty(result)) {
           return null;
        }
        String[] firstData = null;
        String[] secondData = null;
        String str = null;
        // Because each pipe is replaced with "##" before splitting, any "##" already in the text
        // also acts as a separator; with no pipe at all, firstData stays null and nothing further
        // is parsed.
        if (result.contains("|")) {
            result = result.replace("|", "##");
            firstData = result.split("##");
        }

        // The loop leaves str holding only the last piece; for example "9|x^y|z" splits into "9",
        // "x^y" and "z", so str becomes "z".
        if(firstData != null && firstData.length >0) {
            for(int i = 0; i< firstData.length; i++){
                str = firstData[i];
            }
        }

        // The caret is escaped because split takes a regex, where a bare caret is an anchor; for
        // example, a last piece of "x^y" splits into "x" and "y", and each part is printed.
        if(!TextUtils.isEmpty(str) && str.contains("^")) {
            secondData = str.split("\\^");
            for(int i=0; i<secondData.length; i++){
                System.out.println("解析出来的===="+secondData[i]);
            }
        }
            
        // The result carries no parsed values, so every getter on it returns null.
        CustomizeMessageData messageData = new CustomizeMessageData();
        return  messageData;
    }
}
