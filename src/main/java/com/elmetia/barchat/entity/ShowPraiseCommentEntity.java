package com.elmetia.barchat.entity;

/**
 * 点赞/评论后的秀（ShowPraiseCommentResultEntity.diz）：即一条秀，读 praise_num、remark_num。
 */
public class ShowPraiseCommentEntity extends ShowEntity {
}
