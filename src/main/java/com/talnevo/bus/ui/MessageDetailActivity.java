/*
 * Shows one message's title, formatted creation time and body, where the body may be plain text,
 * HTML, or HTML that contains images. initData reads the message bean from the Intent, and
 * configView fills the title and time and picks a rendering path for the body. Image-bearing HTML
 * goes through mHandler: a first 0x101 message with no obj triggers bindData. bindData parses the
 * HTML on a worker thread, so the Utils.getImageFromNetwork calls run off the main thread, then
 * posts a second 0x101 that carries the Spanned result back to the main thread. Each image gets a
 * ClickableImage span whose index points into imageList.
 */
package com.talnevo.bus.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.MessageClassifyBean;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.XMLReader;

public class MessageDetailActivity extends HeadActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    private MessageClassifyBean messageClassifyBean;
    /**
     * Shared by every image fetch and overwritten each time, so after parsing it holds only the
     * last image that was loaded.
     */
    Drawable drawable = null;
    /**
     * Image source URLs in the order the tag handler sees them; the index of a URL here equals the
     * index stored in its ClickableImage.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /* 在主线程中写一个handler实例 */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // The first 0x101 (no obj) starts bindData; the worker's 0x101 carries the parsed text.
            switch (msg.what) {
                case 0x101:
                    if (msg.obj == null) {
                        bindData();
                    } else {
                        Spanned spanned = (Spanned) msg.obj;
                        // Content is checked again here, but only a non-null content could have
                        // started the worker that produced this message.
                        if (messageClassifyBean.getContent() != null) {
                            content.setText(spanned);
                            content.setClickable(true);
                            content.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                    break;
            }
            // Returning false tells Handler the message was not consumed, so its own handleMessage
            // also runs; Handler's default handleMessage does nothing.
            return false;
        }
    });

    @Override
    public void initData() {
        // Null when the extra is missing or holds a different type; configView then leaves all
        // three views untouched.
        messageClassifyBean = (MessageClassifyBean) getIntent().getSerializableExtra("message_detail");
        setTitle("消息详情");
    }

    @Override
    public void configView() {
        if (messageClassifyBean != null) {
            title.setText(messageClassifyBean.getTitle() != null ? messageClassifyBean.getTitle() : "消息标题");
            time.setText(messageClassifyBean.getCreationTime() != null ? Utils.transDate(messageClassifyBean.getCreationTime()) : "消息时间");

            // The order of the branches decides the path: any content containing "img", even in
            // plain text, takes the async path. Otherwise any "<" means HTML, so "a<b" goes
            // through Html.fromHtml. Otherwise the content is shown as plain text.
            if (messageClassifyBean.getContent() != null && messageClassifyBean.getContent().contains("img")) {
                Message msg = Message.obtain();
                msg.what = 0x101;
                // The message has no obj, so the handler takes the bindData branch; because the
                // message is queued, parsing starts only after configView returns.
                mHandler.sendMessage(msg);
            } else if (messageClassifyBean.getContent() != null && messageClassifyBean.getContent().contains("<")) {
                content.setText(Html.fromHtml(messageClassifyBean.getContent()));//位串，包含HTML标记
                content.setClickable(true);
                content.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                content.setText(messageClassifyBean.getContent() != null ? messageClassifyBean.getContent() : "消息内容");
            }
        }
    }

    private void bindData() {
        new Thread(new Runnable() {
            // Obtained when the Runnable is constructed, which happens on the main thread before
            // the worker starts.
            Message msg = Message.obtain();

            @Override
            public void run() {
                //内置图片实现
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        // Runs on the worker thread while Html.fromHtml walks the content, once
                        // per image source.
                        drawable = Utils.getImageFromNetwork(source);
                        if (drawable != null) {
                            // A Drawable's bounds start at zero size, so without this the image
                            // span would take no space.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        } else if (drawable == null) {
                            return null;
                        }
                        return drawable;
                    }
                };

                //此处设置编辑器<. .>内图片 实现
                Html.TagHandler tagHandler = new Html.TagHandler() {

                    @Override
                    public void handleTag(boolean opening, String tag,
                                          Editable output, XMLReader xmlReader) {
                        // When called for an img tag, the last character of output is taken to
                        // hold that image's ImageSpan. Its source URL is appended to imageList,
                        // and a ClickableImage is laid over the same one-character range.
                        if ("img".equals(tag.toLowerCase(Locale.getDefault()))) {
                            // 获取长度
                            int len = output.length();
                            // 获取图片地址
                            ImageSpan[] images = output.getSpans(len - 1, len,
                                    ImageSpan.class);
                            String imgURL = images[0].getSource();
                            // 使图片可点击并监听点击事件
                            imageList.add(imgURL); //保存原图地址
                            // The first image recorded gets index 0, and the third gets index 2,
                            // which is its position in imageList.
                            int index = imageList.size() - 1;
                            output.setSpan(new ClickableImage(index), len - 1, len,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                };

                //Html.fromHtml(内容部分)
                Spanned spanned = Html.fromHtml(messageClassifyBean.getContent(), imgGetter, tagHandler);
                msg.what = 0x101;
                msg.obj = spanned;

                // The result is posted back instead of being set here, because views may only be
                // touched from the main thread.
                if (mHandler != null)
                    mHandler.sendMessage(msg);
            }
        }).start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.message_detail_activity;
    }

    @Override
    public void requestData() {

    }

    /**
     * A click passes its stored index and the whole imageList to the big-image screen, so that
     * screen receives every image URL and knows which one was tapped.
     */
    private class ClickableImage extends ClickableSpan {
        private int position;

        public ClickableImage(int index) {
            position = index;
        }

        @Override
        public void onClick(View view) {
            // 进入查看大图页面
            // 将下标和图片地址集合传递过去
            LaunchUtils.launchBigImage(mContext, position, imageList);
        }
    }
}
