/*
 * Html.fromHtml passes tags it does not handle to handleTag. This handler acts only on the closing
 * html tag, when every img has already become an ImageSpan, so the markup must be wrapped in an
 * html element for it to run. For each image whose source starts with http, it replaces any
 * clickable span over the image with one that opens the source through ACTION_VIEW.
 */
package com.cyberia.game.xutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import org.xml.sax.XMLReader;

/**
 * 文档解析结束时为其中的图片加上点击事件，点击后用系统查看器打开原图地址。
 */
public class URLTagHandler implements Html.TagHandler {
    private final Context mContext;

    public URLTagHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening || !"html".equalsIgnoreCase(tag)) {
            return;
        }
        ImageSpan[] images = output.getSpans(0, output.length(), ImageSpan.class);
        for (ImageSpan image : images) {
            final String source = image.getSource();
            if (source == null || !source.startsWith("http")) {
                continue;
            }
            int start = output.getSpanStart(image);
            int end = output.getSpanEnd(image);
            // Every clickable span overlapping the image, such as a surrounding link, is removed
            // whole, so a tap opens the image instead.
            ClickableSpan[] old = output.getSpans(start, end, ClickableSpan.class);
            for (ClickableSpan span : old) {
                output.removeSpan(span);
            }
            output.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(source));
                    // NEW_TASK lets the context be something other than an activity. If no app can
                    // show the address, startActivity throws, and the exception is caught below.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
