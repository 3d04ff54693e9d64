package com.lorvoto.xiangces.entity;

/**
 * 相册内容变化后发出，相册页收到后重新加载
 */
public class UpdateAlbumEvent {
}
