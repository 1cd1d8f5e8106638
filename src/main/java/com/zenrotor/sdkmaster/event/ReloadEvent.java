package com.zenrotor.sdkmaster.event;

/**
 * 热加载事件（EventBus 发送，无内容）
 */
public class ReloadEvent {
}
