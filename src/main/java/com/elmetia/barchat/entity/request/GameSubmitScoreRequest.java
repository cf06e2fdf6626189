/*
 * Carries one score submission: the receiving member, p_id and ext_game_score, all boxed Longs
 * that stay null until set.
 */
package com.elmetia.barchat.entity.request;

public class GameSubmitScoreRequest {
    private Long receive_m_id;
    private Long p_id;

    public Long getReceive_m_id() {
        return receive_m_id;
    }

    public void setReceive_m_id(Long receive_m_id) {
        this.receive_m_id = receive_m_id;
    }

    public Long getP_id() {
        return p_id;
    }

    public void setP_id(Long p_id) {
        this.p_id = p_id;
    }

    public Long getExt_game_score() {
        return ext_game_score;
    }

    public void setExt_game_score(Long ext_game_score) {
        this.ext_game_score = ext_game_score;
    }

    /**
     * Declared after its accessors, which Java allows; placement has no effect on behavior.
     */
    private Long ext_game_score;
}
