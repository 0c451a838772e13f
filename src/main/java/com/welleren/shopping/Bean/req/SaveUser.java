package com.welleren.shopping.Bean.req;

/**
 * 个人信息请求体，目前没有调用的地方（ApiService.saveUser 以 multipart 的 @Part 提交）
 */
public class SaveUser {
}
