/*
 * Reports the outcome of one package-opening attempt: a success flag with a failure code and
 * message, two first-time flags, paging numbers, the caller's own claim, every claim, and the
 * package itself. The claims and the package are all PackageDetailEntity records. The class is
 * Serializable.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RobRoseResponse implements Serializable {

    /**
     * The value matches RosePackageReceiveListEntity's, but serialization compares a UID only
     * against the same class, so the match has no effect.
     */
    private static final long serialVersionUID = 8464654658971L;


    /**
     * 失败返回码
     */
    public Integer hbFalseCode;
    /**
     * 失败返回信息
     */
    public String hbFalseMsg;


    /**
     * 启动时间
     */
    boolean firstTime;
    /**
     * 拆包裹结果
     */
    boolean hbSucces;
    /**
     * 第一页獲取启动时间
     */
    boolean isFirstTime;
    /**
     * The paging numbers are Integers that stay null until set.
     */
    Integer currentPage;
    Integer pageSize;

    /**
     * 我的领取记录
     */
    PackageDetailEntity myReceiveInfo;
    /**
     * 所有领取记录
     */
    ArrayList<PackageDetailEntity> allReceiveInfo;
    /**
     * 包裹信息
     */
    PackageDetailEntity packageDetail;

    public Integer getHbFalseCode() {
        return hbFalseCode;
    }

    public void setHbFalseCode(Integer hbFalseCode) {
        this.hbFalseCode = hbFalseCode;
    }

    public String getHbFalseMsg() {
        return hbFalseMsg;
    }

    public void setHbFalseMsg(String hbFalseMsg) {
        this.hbFalseMsg = hbFalseMsg;
    }

    /**
     * This reads the isFirstTime field only. The firstTime field is read solely through
     * FirstTime().
     */
    public boolean isFirstTime() {
        return isFirstTime;
    }

    /**
     * This writes isFirstTime, while setFirstTime writes the separate firstTime field.
     */
    public void setisFirstTime(boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    public boolean isHbSucces() {
        return hbSucces;
    }

    public void setHbSucces(boolean hbSucces) {
        this.hbSucces = hbSucces;
    }


    /**
     * FirstTime() is the only reader of firstTime. Because it has no get or is prefix, JavaBeans
     * introspection does not treat it as a getter.
     */
    public boolean FirstTime() {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public PackageDetailEntity getMyReceiveInfo() {
        return myReceiveInfo;
    }

    public void setMyReceiveInfo(PackageDetailEntity myReceiveInfo) {
        this.myReceiveInfo = myReceiveInfo;
    }

    public ArrayList<PackageDetailEntity> getAllReceiveInfo() {
        return allReceiveInfo;
    }

    public void setAllReceiveInfo(ArrayList<PackageDetailEntity> allReceiveInfo) {
        this.allReceiveInfo = allReceiveInfo;
    }

    public PackageDetailEntity getPackageDetail() {
        return packageDetail;
    }

    public void setPackageDetail(PackageDetailEntity packageDetail) {
        this.packageDetail = packageDetail;
    }


}
