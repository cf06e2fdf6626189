/*
 * Holds the values for starting a game: the organ, the creator, the goods and quantity, a blessing
 * text, a package type and divide number, the creator's position, and invalide_time. Only
 * package_type has a default; all other fields stay null until set.
 */
package com.elmetia.barchat.entity.request;

public class GameStartRequest {
    private Long org_id;
    private Long creator_m_id;

    public Long getCreator_m_id() {
        return creator_m_id;
    }

    public void setCreator_m_id(Long creator_m_id) {
        this.creator_m_id = creator_m_id;
    }

    /**
     * The accessors for package_type sit above its declaration, which Java allows.
     */
    public Long getPackage_type() {
        return package_type;
    }

    public void setPackage_type(Long package_type) {
        this.package_type = package_type;
    }

    /**
     * Starts at 2L for every new instance, so getPackage_type returns 2 unless setPackage_type is
     * called; passing null to the setter clears that default.
     */
    private Long package_type = 2l;
    private Long goods_id;
    private String blessing;
    private Long quantity;
    private Long package_divide_number;
    private Double create_lon;
    private Double create_lat;
    /**
     * invalide_time is a Long with no stated unit, and the class does not convert or check it.
     */
    private Long invalide_time;//游戏开奖时间

    public Long getOrg_id() {
        return org_id;
    }

    public void setOrg_id(Long org_id) {
        this.org_id = org_id;
    }

    public Long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public String getBlessing() {
        return blessing;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Long getPackage_divide_number() {
        return package_divide_number;
    }

    public void setPackage_divide_number(Long package_divide_number) {
        this.package_divide_number = package_divide_number;
    }

    public Double getCreate_lat() {
        return create_lat;
    }

    public void setCreate_lat(Double create_lat) {
        this.create_lat = create_lat;
    }

    public Double getCreate_lon() {
        return create_lon;
    }

    public void setCreate_lon(Double create_lon) {
        this.create_lon = create_lon;
    }

    public Long getInvalide_time() {
        return invalide_time;
    }

    public void setInvalide_time(Long invalide_time) {
        this.invalide_time = invalide_time;
    }
}
