/*
 * Lays out a small family tree once per setRootMember call; drawing and hit-testing then only
 * replay the stored geometry. Layout is a recursive width pass. width and rowWidth size each
 * subtree, place positions a member and spouse centred over their children, and placeRow walks a
 * sibling row from left to right, so the tree grows downward from the root's parent. Results go
 * into parallel lists (members[i] is drawn in boxes[i]) plus a flat list of line endpoints.
 * contentWidth and contentHeight bound the scroll range used by center and by dragging.
 */
package com.meldarel.family.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.listener.MemberClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the family tree around one member: the member's parents as a couple on the top row, the
 * member and the siblings below them, and each one's children further down, every spouse beside
 * its member. Lines join couples, and parents to their children. Dragging pans the tree; a tap on
 * a name reports that member to the MemberClickListener. The member itself is drawn in orange.
 */
public class NewFamilyTreeView extends View {

    private final float density = getResources().getDisplayMetrics().density;
    /**
     * Pixel sizes derived from dp: at density 1 a box is 72×36, couples and siblings are 16 apart,
     * rows are 48 apart, and a 24 margin surrounds the tree.
     */
    private final int boxW = (int) (72 * density), boxH = (int) (36 * density);
    private final int gap = (int) (16 * density), rowGap = (int) (48 * density), pad = (int) (24 * density);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * members and boxes are parallel lists, with index i of one matching index i of the other;
     * lines holds x1,y1,x2,y2 quadruples for Canvas.drawLines.
     */
    private final List<FamilyMember> members = new ArrayList<>();
    private final List<RectF> boxes = new ArrayList<>();
    private final List<Float> lines = new ArrayList<>();
    private FamilyMember root;
    private MemberClickListener listener;
    /**
     * Extent of the laid-out tree including the trailing pad, used as the scroll limit.
     */
    private int contentWidth, contentHeight;
    /**
     * down* is where the gesture started, used for tap detection; last* is the previous move
     * point, used for drag deltas.
     */
    private float downX, downY, lastX, lastY;

    public NewFamilyTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public void setOnFamilyClickListener(MemberClickListener listener) {
        this.listener = listener;
    }

    public void setRootMember(FamilyMember root) {
        this.root = root;
        // All layout state is rebuilt from scratch; a null root leaves an empty view.
        members.clear();
        boxes.clear();
        lines.clear();
        contentWidth = contentHeight = 0;
        if (root != null) {
            List<FamilyMember> generation = new ArrayList<>();
            generation.add(root);
            // The member and its siblings form one generation, with the member first, so it is
            // always leftmost.
            if (root.getSiblings() != null) generation.addAll(root.getSiblings());
            // The father anchors the top row when present, otherwise the mother. At density 1, a
            // childless root with one childless sibling plus father and mother gives the parents a
            // width of 160 (both the couple and the children row are 72+16+72). The parents sit at
            // x 24 and 112 on y 24, the children on y 108 centred at x 60 and 148, and the content
            // size is 208×168.
            FamilyMember parent = root.getFather() != null ? root.getFather() : root.getMother();
            if (parent != null) {
                place(parent, generation, pad, 0);
            } else {
                // Without parents the generation becomes the top row and gets no connecting lines;
                // NaN marks the absence of a parent.
                placeRow(generation, pad, 0, Float.NaN);
            }
        }
        // getWidth() is 0 before the first layout; onSizeChanged centres the tree again once the
        // size is known.
        center();
        invalidate();
    }

    /** The father's spouse is the member's mother when the father carries none. */
    private FamilyMember spouseOf(FamilyMember m) {
        // Compared by reference, so only the object returned by root.getFather() takes the mother
        // as substitute. root is non-null here because this runs only during setRootMember's
        // layout.
        return m == root.getFather() && m.getSpouse() == null ? root.getMother() : m.getSpouse();
    }

    private float width(FamilyMember m, List<FamilyMember> kids) {
        // A subtree is as wide as the wider of its couple (one box, or two boxes plus a gap) and
        // its children's row.
        return Math.max(spouseOf(m) == null ? boxW : boxW * 2 + gap, rowWidth(kids));
    }

    private float rowWidth(List<FamilyMember> row) {
        float width = 0;
        // Adds each child's subtree width plus a gap, then drops the last gap; an empty or null
        // row is 0, which lets the couple width win in width().
        if (row != null) for (FamilyMember m : row) width += width(m, m.getChildren()) + gap;
        return Math.max(0, width - gap);
    }

    /** Places m (and spouse) on row depth, centred over its kids, from x on. Returns m's centre x. */
    private float place(FamilyMember m, List<FamilyMember> kids, float x, int depth) {
        float width = width(m, kids);
        FamilyMember spouse = spouseOf(m);
        float top = pad + depth * (boxH + rowGap);
        // Centres the couple inside the subtree span; a single 72-wide box over a 160-wide row of
        // children sits 44 in from x.
        float left = x + (width - (spouse == null ? boxW : boxW * 2 + gap)) / 2;
        addBox(m, left, top);
        if (spouse != null) {
            addBox(spouse, left + boxW + gap, top);
            // The couple link runs at mid-box height across the gap.
            addLine(left + boxW, top + boxH / 2f, left + boxW + gap, top + boxH / 2f);
        }
        if (kids != null && !kids.isEmpty()) {
            // The stem to the children starts under a lone parent's box, or at the middle of the
            // couple link. It drops to half the row gap, where placeRow draws the horizontal bar.
            float from = spouse == null ? left + boxW / 2f : left + boxW + gap / 2f;
            addLine(from, spouse == null ? top + boxH : top + boxH / 2f, from, top + boxH + rowGap / 2f);
            // Children are centred under the subtree, which matters when the couple is the wider
            // part.
            placeRow(kids, x + (width - rowWidth(kids)) / 2, depth + 1, from);
        }
        // Each placed box can only widen or deepen the content bounds; pad is added so the
        // outermost box keeps a margin.
        contentWidth = Math.max(contentWidth, (int) (x + width) + pad);
        contentHeight = Math.max(contentHeight, (int) top + boxH + pad);
        // Returns the member's own box centre, not the couple's, so the sibling stems land on the
        // blood relative.
        return left + boxW / 2f;
    }

    /** Places a row of siblings; with a parent at x = from, joins each to it by lines. */
    private void placeRow(List<FamilyMember> row, float x, int depth, float from) {
        // The bar lies halfway between the parent row's bottom and this row's top.
        float barY = pad + depth * (boxH + rowGap) - rowGap / 2f;
        for (FamilyMember m : row) {
            float center = place(m, m.getChildren(), x, depth);
            if (!Float.isNaN(from)) {
                // Each child gets a bar segment from the parent stem to its own centre plus a drop
                // to its box top; together these form the bracket even when the stem is off to one
                // side.
                addLine(from, barY, center, barY);
                addLine(center, barY, center, barY + rowGap / 2f);
            }
            // Advances by the full subtree width so that neighbouring subtrees never overlap.
            x += width(m, m.getChildren()) + gap;
        }
    }

    private void addBox(FamilyMember m, float left, float top) {
        members.add(m);
        boxes.add(new RectF(left, top, left + boxW, top + boxH));
    }

    private void addLine(float x1, float y1, float x2, float y2) {
        lines.add(x1);
        lines.add(y1);
        lines.add(x2);
        lines.add(y2);
    }

    /** Scrolls the member to the middle; a tree smaller than the view is centred in it. */
    private void center() {
        int index = members.indexOf(root);
        float rootX = index < 0 ? 0 : boxes.get(index).centerX();
        // Horizontally the member's box is centred; vertically the view starts at the top. Content
        // 208 wide in a 400-wide view gives max -192 and a scroll of -96, which centres the tree.
        scrollTo(clamp((int) rootX - getWidth() / 2, contentWidth - getWidth()), clamp(0, contentHeight - getHeight()));
    }

    private static int clamp(int value, int max) {
        // A negative max means the content is smaller than the view, and half of it centres the
        // content; otherwise value is held within 0..max.
        return max < 0 ? max / 2 : Math.max(0, Math.min(value, max));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The Float list is unboxed into an array on every draw because drawLines takes four
        // floats per segment.
        float[] points = new float[lines.size()];
        for (int i = 0; i < points.length; i++) points[i] = lines.get(i);
        // Lines are drawn before boxes so that the boxes cover the line ends.
        canvas.drawLines(points, linePaint);
        for (int i = 0; i < boxes.size(); i++) {
            RectF box = boxes.get(i);
            boxPaint.setColor(members.get(i) == root ? 0xFFF5A623 : 0xFF7A9CC6);
            canvas.drawRoundRect(box, 6 * density, 6 * density, boxPaint);
            String name = members.get(i).getMemberName() == null ? "" : members.get(i).getMemberName();
            // Names wider than the box minus 4dp on each side are cut with an ellipsis; a null
            // name draws nothing.
            CharSequence text = TextUtils.ellipsize(name, textPaint, boxW - 8 * density, TextUtils.TruncateAt.END);
            // Offsetting by half of ascent+descent puts the text's visual middle on the box
            // centre.
            canvas.drawText(text, 0, text.length(), box.centerX(), box.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                // Claiming DOWN is what lets the following MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Content follows the finger within the same limits as center(), so a tree smaller
                // than the view stays centred while dragging.
                scrollTo(clamp(getScrollX() + Math.round(lastX - event.getX()), contentWidth - getWidth()),
                        clamp(getScrollY() + Math.round(lastY - event.getY()), contentHeight - getHeight()));
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A gesture that stayed within the touch slop counts as a tap; adding the scroll
                // offset turns touch coordinates into content coordinates for the box test.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    for (int i = 0; i < boxes.size(); i++) {
                        if (listener != null && boxes.get(i).contains(event.getX() + getScrollX(), event.getY() + getScrollY())) {
                            listener.onMemberClick(members.get(i));
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
