/*
 * Shows one video in a frame. A cover layer (thumbnail and play button) sits over a VideoView
 * until the user plays. A static list of weak references links every player, and play first calls
 * releaseAllVideos, which stops any other player, so at most one of them is playing. The
 * thumbnail's visibility doubles as the playing marker: hidden means playing. Completion or a
 * release puts the cover back. setUp must give a url before a tap on play does anything.
 */
package com.altator.travel.jiecao;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.altator.travel.listener.DownPlayerListener;
import com.altator.travel.utils.LoadImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain video page: the thumbnail with a play button until played, then a VideoView, plus a
 * download button that asks the DownPlayerListener for the video at this page's position.
 */
public class JCVideoPlayer extends FrameLayout {

    /**
     * Every constructed player is registered here. Weak references let players be garbage
     * collected, and releaseAllVideos prunes the cleared entries.
     */
    private static final List<WeakReference<JCVideoPlayer>> players = new ArrayList<>();

    private final VideoView videoView;
    private final ImageView thumbView;
    private final TextView playView;
    private final TextView titleView;
    private DownPlayerListener downPlayerListener;
    private String url;
    private int position;

    /**
     * Children are added bottom to top: video, thumbnail, play button, download button, title.
     * Because later children draw above earlier ones, the full-size thumbnail hides the video
     * until play hides it.
     */
    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playView = button(context, "播放");
        addView(playView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView downView = button(context, "下载");
        addView(downView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        titleView.setPadding(24, 24, 24, 24);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        downView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downPlayerListener != null) {
                    // Type 2 tells the listener that the download is a video; the position is the
                    // one last given to setPosition.
                    downPlayerListener.down(position, 2);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When a video ends, the cover and play button return so it can be played again.
                showCover();
            }
        });
        // Registration happens only here; an entry leaves the list only after its player has been
        // collected.
        players.add(new WeakReference<>(this));
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        // ARGB 0x88000000 is black at about half opacity, so the video stays visible behind the
        // buttons.
        view.setBackgroundColor(0x88000000);
        view.setPadding(32, 16, 32, 16);
        return view;
    }

    /** Page index handed back with a download request. */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setDownPlayerListener(DownPlayerListener downPlayerListener) {
        this.downPlayerListener = downPlayerListener;
    }

    /**
     * url is the video, thumb its cover picture; the title is shown only when showTitle is true.
     */
    public void setUp(String url, String thumb, String title, boolean showTitle) {
        // The url is only stored here; the video loads when play is tapped.
        this.url = url;
        titleView.setText(title);
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        LoadImageUtils.setImage(thumbView, thumb);
        // Makes the thumbnail and play button visible again.
        showCover();
    }

    private void play() {
        // With no url set yet, a tap on play is ignored.
        if (url == null) {
            return;
        }
        // This player's thumbnail is still visible at this point, so the release stops only other
        // players that are playing.
        releaseAllVideos();
        // Hiding the thumbnail marks this player as playing for later releaseAllVideos calls.
        thumbView.setVisibility(GONE);
        playView.setVisibility(GONE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    private void showCover() {
        thumbView.setVisibility(VISIBLE);
        playView.setVisibility(VISIBLE);
    }

    /** Stops every player that is playing and shows its cover again. */
    public static void releaseAllVideos() {
        // The loop walks backwards so that remove(i) only shifts entries already visited. Example:
        // with 3 entries and index 2 cleared, removing it leaves indices 0 and 1 still to visit.
        for (int i = players.size() - 1; i >= 0; i--) {
            JCVideoPlayer player = players.get(i).get();
            if (player == null) {
                players.remove(i);
            } else if (player.thumbView.getVisibility() != VISIBLE) {
                player.videoView.stopPlayback();
                player.showCover();
            }
        }
    }
}
