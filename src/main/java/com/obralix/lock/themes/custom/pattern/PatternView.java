/*
 * A touch view that lets the user draw an unlock pattern across a square grid of PatternNodeDrawer
 * nodes and reports what was drawn. onSizeChanged sizes the cells from the view width and builds
 * the node grid. Touch events map each finger position to a cell, add hit nodes to pattern
 * (filling in a node skipped by a straight two-cell jump) and mark them active. On release the
 * pattern is compared with correctPattern, highlighted as success or failure, serialised with Gson
 * and passed to the OnPasswordListener.
 */
package com.obralix.lock.themes.custom.pattern;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.obralix.lock.themes.custom.OnPasswordListener;
import com.obralix.lock.themes.data.entity.PatternTheme;
import com.obralix.lock.themes.data.preference.PreferencesThemeHelper;
import com.obralix.lock.themes.data.theme.ThemeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PatternView extends View {
    private static final int DEFAULT_PATTERN_HEIGHT = 100;
    private static final int DEFAULT_GRID_SIZE = 3;
    protected final static float NODE_SIZE_FACTOR = 0.75f;
    private static final int NORMAL_VIBRATION = 35;

    /**
     * Chooses the state tag for each node of a loaded pattern. The arguments allow a tag that
     * depends on position, but the three modes here return a constant: 1 active, 3 success, 4
     * failure.
     */
    public interface HighlightMode {
        int select(PatternNodeDrawer node, int index, int total, int tableX, int tableY, int gridSize);
    }

    public static class SuccessHighlight implements HighlightMode {
        public int select(PatternNodeDrawer node, int index, int total, int tableX, int tableY, int gridSize) {
            return 3;
        }
    }

    public static class FailureHighlight implements HighlightMode {
        public int select(PatternNodeDrawer node, int index, int total, int tableX, int tableY, int gridSize) {
            return 4;
        }
    }

    public static class NoHighlight implements HighlightMode {
        public int select(PatternNodeDrawer node, int index, int total, int tableX, int tableY, int gridSize) {
            return 1;
        }
    }

    protected boolean practiceMode = true;
    protected int gridSize;
    protected int hitRadius;
    protected int cellSize;

    protected int viewSize;
    /**
     * Indexed as [x][y], that is [column][row], matching the Point coordinates stored in pattern.
     */
    protected PatternNodeDrawer[][] nodeDrawers;
    protected HighlightMode highlightMode;
    protected List<Point> correctPattern;
    protected List<Point> pattern;
    /**
     * Holds the cells already in pattern, so a node joins an attempt only once.
     */
    protected Set<Point> usedPoints;

    protected Point touchPoint;
    protected Point cellIndex;
    protected boolean touching;
    protected boolean practiceDone;
    protected Paint linePaint;
    protected Handler handler;
    protected Vibrator vibrator;
    protected boolean vibrateOnHit;
    PatternTheme theme;
    Context context;

    private OnPasswordListener mOnPasswordListener;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        highlightMode = new NoHighlight();
        // Stays empty until assigned. Until then, nothing is highlighted outside practice mode,
        // and in practice mode only an empty attempt equals it.
        correctPattern = Collections.emptyList();

        viewSize = DEFAULT_PATTERN_HEIGHT;
        gridSize = DEFAULT_GRID_SIZE;
        nodeDrawers = new PatternNodeDrawer[0][0];

        touchPoint = new Point(-1, -1);
        cellIndex = new Point(-1, -1);
        touching = false;
        practiceDone = false;
        failureHighlight = new FailureHighlight();
        successHighlight = new SuccessHighlight();
        handler = new Handler();
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        // This runs while nodeDrawers is still empty, so clearing the empty correctPattern touches
        // no node. It also creates the pattern and usedPoints collections that the touch code
        // needs.
        setPracticeMode(true);
        theme = (PatternTheme) ThemeHelper.getInstance(context).getTheme(0, 0);
    }

    /**
     * Adds a hit node. When the node is exactly two cells from the last one along a row, column or
     * diagonal, the skipped middle node is added first if it is unused. For example, last (0,0)
     * and next (2,2) inserts (1,1); last (0,0) and next (2,1) inserts nothing.
     */
    private void appendNewPoint(Point nextPoint) {
        boolean extraPoint = false;
        Point extra = new Point(nextPoint);
        if (pattern != null && !pattern.isEmpty()) {
            Point last = pattern.get(pattern.size() - 1);
            if ((Math.abs(nextPoint.x - last.x) == 2 && nextPoint.y == last.y)) {
                extra.x = (nextPoint.x + last.x) / 2;
                extraPoint = true;
            } else if ((Math.abs(nextPoint.y - last.y) == 2 && nextPoint.x == last.x)) {
                extra.y = (nextPoint.y + last.y) / 2;
                extraPoint = true;
            } else if ((Math.abs(nextPoint.x - last.x) == 2 && Math.abs(nextPoint.y - last.y) == 2)) {
                extra.x = (nextPoint.x + last.x) / 2;
                extra.y = (nextPoint.y + last.y) / 2;
                extraPoint = true;
            }
        }

        // The middle node is added before nextPoint so it keeps its place in the drawing order.
        if (extraPoint && !usedPoints.contains(extra)) {
            appendPattern(pattern, extra);
            usedPoints.add(extra);
        }
        appendPattern(pattern, nextPoint);
        usedPoints.add(nextPoint);
    }

    /**
     * Marks the node active (state 1) as it joins the list; the point must lie inside the grid.
     */
    private void appendPattern(List<Point> points, Point point) {
        nodeDrawers[point.x][point.y].setNodeState(1);
        points.add(point);
    }

    /**
     * Resets each listed node to idle state 0 without changing the list itself.
     */
    private void clearPattern(List<Point> points) {
        for (Iterator<Point> it = points.iterator(); it.hasNext(); ) {
            Point point = it.next();
            nodeDrawers[point.x][point.y].setNodeState(0);
        }
    }

    private Resources getThemeResouces() {
        return context.getResources();
    }

    private void initLinePainter(float nodeSize) {
        int linecolor = getThemeResouces().getColor(theme.getLineColor());
        linePaint = new Paint();
        linePaint.setColor(linecolor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Theme id 1 gets a stroke five times thicker: with nodeSize 75 that is 18.75 pixels
        // against 3.75.
        if (theme.getId() == 1) {
            linePaint.setStrokeWidth(0.25f * nodeSize);
        } else {
            linePaint.setStrokeWidth(0.05f * nodeSize);
        }
    }

    /**
     * Rebuilds every node from the current viewSize and theme, and new nodes start idle, so
     * earlier node states are lost. For example, width 300 on a 3-cell grid gives cellSize 100,
     * nodeSize 75, hitRadius 37 and node centres at 50, 150 and 250.
     */
    private void initPainter() {
        nodeDrawers = new PatternNodeDrawer[gridSize][gridSize];

        cellSize = viewSize / gridSize;
        float nodeSize = NODE_SIZE_FACTOR * cellSize;
        hitRadius = (int) (nodeSize / 2.0f);
        int width = cellSize / 2;

        Resources resources = getThemeResouces();
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                // Icon ids are read row by row, so each theme icon array must hold at least
                // gridSize squared entries.
                int index = row * gridSize + col;
                nodeDrawers[col][row] = new PatternNodeDrawer(context, resources, nodeSize,
                        new Point(
                                (cellSize * col + width),
                                (cellSize * row + width)
                        ), true, theme.imgIconIds[index], theme.imgActiveIconIds[index]
                );
            }
        }

        // Outside practice mode, the fresh nodes need the correct pattern highlighted again.
        if (!practiceMode) {
            loadPattern(correctPattern, highlightMode);
        }
        initLinePainter(nodeSize);
    }

    private void loadPattern(List<Point> points, HighlightMode mode) {
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            PatternNodeDrawer node = nodeDrawers[point.x][point.y];
            node.setNodeState(mode.select(node, i, points.size(), point.x, point.y, gridSize));
        }
    }

    /**
     * Ends an attempt; practiceDone makes the next touch-down reset first. List equality compares
     * points in order, so the same nodes drawn in a different order get the failure highlight.
     */
    private void testPracticePattern() {
        practiceDone = true;
        HighlightMode mode = failureHighlight;
        if (pattern.equals(correctPattern)) {
            mode = successHighlight;
        }

        loadPattern(pattern, mode);

        if (mOnPasswordListener != null) {
            // The listener receives the drawn points as a Gson JSON string whether or not they
            // matched correctPattern.
            String password = new Gson().toJson(pattern);
            mOnPasswordListener.onPasswordDetected(password);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Practice mode draws the user's attempt; otherwise the stored correct pattern is drawn.
        Iterable<Point> pathPoints = correctPattern;
        if (practiceMode) {
            pathPoints = pattern;
        }
        // With the preference off, no lines are drawn, only node icons.
        if (PreferencesThemeHelper.getInstance(context).isPatternVisibleOnDrawing()) {
            Iterator<Point> centerIt = new CenterIterator(pathPoints.iterator());
            if (centerIt.hasNext()) {
                Point from = centerIt.next();
                while (centerIt.hasNext()) {
                    Point to = centerIt.next();
                    // Segments join node centres shifted one pixel up and to the left.
                    canvas.drawLine(from.x - 1, from.y - 1, to.x - 1, to.y - 1, linePaint);
                    from = to;
                }
                // While the finger is down, a trailing segment runs from the last hit node to the
                // finger; it appears only after a node has been hit.
                if (touching) {
                    canvas.drawLine(from.x - 1, from.y - 1, touchPoint.x, touchPoint.y, linePaint);
                }
            }
        }

        // Nodes are drawn after the lines so the icons sit on top of them.
        for (int col = 0; col < gridSize; col++) {
            for (int row = 0; row < gridSize; row++) {
                nodeDrawers[row][col].draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the view square, so a grid sized from
        // the width also fits the height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Only the width is used, which relies on the square measure above.
        viewSize = width;
        initPainter();
        if (!practiceMode) {
            loadPattern(correctPattern, highlightMode);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (practiceMode) {
            switch (e.getAction()) {
                // A finished attempt is cleared at the next touch-down, so its result highlight
                // stays visible until then.
                case MotionEvent.ACTION_DOWN:
                    if (practiceDone) {
                        resetPractice();
                    }
                    if(mOnPasswordListener != null) {
                        mOnPasswordListener.onPasswordStart();
                    }
                    touching = true;
                    // don't need break down here!
                case MotionEvent.ACTION_MOVE:
                    // Touch-down falls through to here so the very first touch can already hit a
                    // node.
                    float tx = e.getX();
                    float ty = e.getY();
                    touchPoint.x = (int) tx;
                    touchPoint.y = (int) ty;

                    // Integer division picks the cell. For example, x = -5 with cellSize 100
                    // truncates to column 0, but the distance test below then rejects it (55 >
                    // 37).
                    cellIndex.x = ((int) tx / cellSize);
                    cellIndex.y = ((int) ty / cellSize);
                    // Touches outside the grid still update touchPoint and trigger a redraw, so
                    // the trailing line keeps following the finger.
                    if (!(cellIndex.x >= 0 && cellIndex.x < gridSize && cellIndex.y >= 0 && cellIndex.y < gridSize)) {
                        break;
                    }
                    Point center = nodeDrawers[cellIndex.x][cellIndex.y].getCenter();
                    // A hit needs the finger within hitRadius of the node centre, not just inside
                    // its cell; the distance is truncated to an int before comparing.
                    if ((int) Math.sqrt(Math.pow(tx - center.x, 2) + Math.pow(ty - center.y, 2)) < hitRadius) {
                        if (!usedPoints.contains(cellIndex)) {
                            if (vibrateOnHit) {
                                vibrator.vibrate(NORMAL_VIBRATION);
                            }
                            // A copy is stored because cellIndex is overwritten by the next event.
                            appendNewPoint(new Point(cellIndex));
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    touching = false;
                    // Release ends the attempt even if no node was hit.
                    testPracticePattern();
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // A gesture taken away mid-drawing starts the next attempt afresh.
                    touching = false;
                    resetPractice();
                    break;

                default:
                    // Other actions go to View unchanged and skip the redraw.
                    return super.onTouchEvent(e);
            }

            invalidate();
        } else {
            return super.onTouchEvent(e);
        }
        // Returning true keeps this view receiving the gesture's later move and up events.
        return true;
    }

    public void reset() {
        resetPractice();
        invalidate();
    }

    /**
     * Node states are reset before the list is emptied, because clearPattern needs the points to
     * find the nodes. Requires pattern, which setPracticeMode(true) creates.
     */
    public void resetPractice() {
        clearPattern(pattern);
        pattern.clear();
        usedPoints.clear();
        practiceDone = false;
    }

    public void setOnPasswordListener(OnPasswordListener onPasswordListener) {
        mOnPasswordListener = onPasswordListener;
    }

    /**
     * Entering practice mode starts fresh collections and clears the correct-pattern highlight.
     * Leaving it clears the attempt and highlights correctPattern with highlightMode.
     */
    public void setPracticeMode(boolean practiceMode) {
        practiceDone = false;
        this.practiceMode = practiceMode;
        if (practiceMode) {
            pattern = new ArrayList<Point>();
            usedPoints = new HashSet<Point>();
            clearPattern(correctPattern);
        } else {
            clearPattern(pattern);
            loadPattern(correctPattern, highlightMode);
        }
    }

    protected HighlightMode failureHighlight;
    protected HighlightMode successHighlight;

    public void setTheme(PatternTheme patternTheme) {
        // A theme with the same id is ignored, so nodes and lines are rebuilt only on a real
        // change.
        if (patternTheme.getId() != theme.getId()) {
            theme = patternTheme;
            initPainter();
            invalidate();
        }

    }

    /**
     * Turns grid cells into node-centre pixel positions lazily while onDraw iterates; removal is
     * not supported.
     */
    private class CenterIterator implements Iterator<Point> {
        private Iterator<Point> nodeIterator;

        public CenterIterator(Iterator<Point> nodeIterator) {
            this.nodeIterator = nodeIterator;
        }

        public boolean hasNext() {
            return nodeIterator.hasNext();
        }

        public Point next() {
            Point next = nodeIterator.next();
            return nodeDrawers[next.x][next.y].getCenter();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
