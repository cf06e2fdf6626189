/*
 * Pairs one User with a primitive long package id that reads 0 until set; both are only stored and
 * returned.
 */
package com.elmetia.barchat.entity;

public class SendRoseGroupResult implements java.io.Serializable {

    User members;
    long packageId;

    public User getMembers() {
        return members;
    }

    public void setMembers(User members) {
        this.members = members;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }
}
