package com.welleren.shopping.Interfaces;

public interface ProgressListener {
    /**
     *
     * @param bytesRead 已上传大小byte
     * @param contentLength 总数byte(原文件大小)
     * @param done 是否完成上传
     */
    void update(long bytesRead, long contentLength, boolean done);
}
