/*
 * Carries a page of package claim records: a current time and a first-page time as Dates, paging
 * numbers, a received value, the caller's own claim, all claims and the package detail, each claim
 * being a PackageDetailEntity. It has the same claim and paging fields as RobRoseResponse but no
 * success, failure or first-time fields, and it keeps its times as Date objects. Every accessor
 * only stores or returns its field.
 */
package com.elmetia.barchat.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 领取包裹列表
 */
public class RosePackageReceiveListEntity implements Serializable {

    /**
     * This equals RobRoseResponse's UID, which does not matter because UIDs are checked per class.
     */
    private static final long serialVersionUID = 8464654658971L;

    Date current_time;
    /**
     * Date is mutable and the accessors hand out the stored instance itself, so a caller changing
     * a returned Date also changes this object.
     */
    Date firstPageTime;
    Integer currentPage;
    Integer pageSize;

    /**
     * received is an Integer that is null when unset, so unboxing it without a check throws
     * NullPointerException.
     */
    Integer received;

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

    public Integer getReceived() {
        return received;
    }

    public void setReceived(Integer received) {
        this.received = received;
    }

    public Date getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(Date current_time) {
        this.current_time = current_time;
    }

    public Date getFirstPageTime() {
        return firstPageTime;
    }

    public void setFirstPageTime(Date firstPageTime) {
        this.firstPageTime = firstPageTime;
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

    /**
     * The list is returned by reference, so a caller adding or removing records changes this
     * object's list.
     */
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
