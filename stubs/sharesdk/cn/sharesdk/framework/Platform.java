// Stand-in for ShareSDK, written for this build. There are no share apps or share server here:
// share() keeps what was shared (Platform.getLastShared() for tests) and reports completion to the
// listener on the main looper. Sharing before MobSDK.init is reported as an error.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private static Platform lastShared;

    private final String name;
    private PlatformActionListener platformActionListener;
    private ShareParams sharedParams;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    /** What this platform shared last. */
    public ShareParams getSharedParams() {
        return sharedParams;
    }

    /** The platform that shared last, or null. */
    public static Platform getLastShared() {
        return lastShared;
    }

    /**
     * In this stub the listener is read when share() is called, so one set afterwards is never
     * told; the result map holds only "url", and onCancel is never called, unlike ShareSDK, where
     * the user can cancel in the share app.
     */
    public void share(ShareParams params) {
        final PlatformActionListener listener = platformActionListener;
        final boolean ready = MobSDK.getContext() != null;
        if (ready) {
            sharedParams = params;
            lastShared = this;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (ready) {
                HashMap<String, Object> result = new HashMap<>();
                result.put("url", params.getUrl());
                listener.onComplete(this, ACTION_SHARE, result);
            } else {
                listener.onError(this, ACTION_SHARE, new IllegalStateException("MobSDK.init was not called"));
            }
        });
    }

    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String url;
        private String imageUrl;
        private String text;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
