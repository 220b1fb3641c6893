package com.altator.travel.listener;

/**
 * 媒体查看页的下载: 第position页, type 1 图片, 2 视频.
 */
public interface DownPlayerListener {

    /**
     * JCVideoPlayer calls this with type 2 and its page position.
     */
    void down(int position, int type);
}
