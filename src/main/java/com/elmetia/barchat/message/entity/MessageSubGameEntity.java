package com.elmetia.barchat.message.entity;

/**
 * 游戏类命令消息的内容（MessageBaseEntity.parseGameContent）。
 */
public class MessageSubGameEntity {
}
