package com.welleren.shopping.Bean.req;

/**
 * ApiService.saveUser 的 @Body，目前没有调用的地方
 */
public class SaveUser {
}
