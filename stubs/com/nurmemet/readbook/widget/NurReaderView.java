// Stand-in for the NurReaderView reader: shows a loader's text page by page; a tap on the right
// half turns to the next page, on the left half to the previous one.
package com.nurmemet.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import g.d.a.f.b;
import g.d.a.h.f_2;

public class NurReaderView extends View {
    /** Lines per page while the view has no size yet. */
    private static final int LINES_BEFORE_LAYOUT = 20;
    private static final float LINE_SPACING = 1.2f;

    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final List<String> pages = new ArrayList<>();
    private String text;
    private int page;
    private StaticLayout pageLayout;
    private g.d.a.g.a listener;

    public NurReaderView(Context context) {
        super(context);
    }

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the loader's text and style and shows the first page. */
    public void h(b loader) {
        f_2 style = loader.getStyle();
        paint.setTextSize(style.textSize);
        paint.setColor(style.textColor);
        setBackgroundColor(style.backgroundColor);
        text = loader.b();
        page = 0;
        paginate();
        showPage();
    }

    public void setmPageChangeListeners(g.d.a.g.a l) {
        listener = l;
        if (text != null) {
            notifyPage();
        }
    }

    /** The current page, counted from 0. */
    public int getCurrentPage() {
        return page;
    }

    /** The text of the current page. */
    public String getPageText() {
        return pages.isEmpty() ? "" : pages.get(page);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (text != null) {
            paginate();
            page = Math.min(page, pages.size() - 1);
            showPage();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !pages.isEmpty()) {
            int target = event.getX() > getWidth() / 2f ? page + 1 : page - 1;
            if (target >= 0 && target < pages.size()) {
                page = target;
                showPage();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageLayout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            pageLayout.draw(canvas);
            canvas.restore();
        }
    }

    /** Splits the text into pages that fit the view, or into fixed line counts before layout. */
    private void paginate() {
        pages.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i += LINES_BEFORE_LAYOUT) {
                int end = Math.min(lines.length, i + LINES_BEFORE_LAYOUT);
                pages.add(TextUtils.join("\n", Arrays.asList(lines).subList(i, end)));
            }
            return;
        }
        StaticLayout layout = newLayout(text, width);
        int line = 0;
        while (line < layout.getLineCount()) {
            int bottom = layout.getLineTop(line) + height;
            int next = line + 1;
            while (next < layout.getLineCount() && layout.getLineBottom(next) <= bottom) {
                next++;
            }
            int end = next < layout.getLineCount() ? layout.getLineStart(next) : text.length();
            pages.add(text.substring(layout.getLineStart(line), end));
            line = next;
        }
        // A last page holding only the trailing line break is dropped.
        if (pages.size() > 1 && pages.get(pages.size() - 1).trim().isEmpty()) {
            pages.remove(pages.size() - 1);
        }
        if (pages.isEmpty()) {
            pages.add("");
        }
    }

    private void showPage() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pageLayout = width > 0 ? newLayout(pages.get(page), width) : null;
        invalidate();
        notifyPage();
    }

    private void notifyPage() {
        if (listener != null) {
            listener.c(page, pages.size(), (page + 1) / (float) pages.size());
        }
    }

    @SuppressWarnings("deprecation")
    private StaticLayout newLayout(CharSequence source, int width) {
        return new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL, LINE_SPACING, 0, false);
    }
}
