/*
 * Records one sent gift package with its creation time, id, total quantity, share count, the
 * amount already assigned, a dis_num count and a validity flag. Only getDis_num adds behaviour
 * beyond storing values.
 */
package com.elmetia.barchat.entity;

/**
 * 礼物包裹发送信息
 * */
public class GiftSendInfo {

    long create_time;
    Integer p_id;
    Integer package_divide_number;//分派数
    Integer quantity;//总量
    double dis_quantity;//已分配额度
    Integer dis_num;
    /**
     * valid and create_time are primitives, so a record that was never filled in reads as not
     * valid, with create_time 0.
     */
    boolean valid;


    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public Integer getDis_num() {
        // A null dis_num is replaced by 0 and stored back, so this getter never returns null;
        // calling setDis_num(null) makes the field null again only until the next get.
        if(dis_num == null){
            dis_num = 0;
        }
        return dis_num;
    }

    public void setDis_num(Integer dis_num) {
        this.dis_num = dis_num;
    }

    public double getDis_quantity() {
        return dis_quantity;
    }

    public void setDis_quantity(double dis_quantity) {
        this.dis_quantity = dis_quantity;
    }

    public Integer getP_id() {
        return p_id;
    }

    public void setP_id(Integer p_id) {
        this.p_id = p_id;
    }

    public Integer getPackage_divide_number() {
        return package_divide_number;
    }

    public void setPackage_divide_number(Integer package_divide_number) {
        this.package_divide_number = package_divide_number;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
