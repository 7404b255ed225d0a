package ca.zenvazo.iheartradio.utils;

import android.graphics.Path;
import android.graphics.PointF;

public final class ArcUtils {
    private static final double MAX_SEGMENT_ANGLE = Math.PI / 2;

    private ArcUtils() {
    }

    /**
     * Adds to the path a circular arc around the centre, from startAngle over sweepAngle (radians,
     * positive clockwise on screen), as cubic Bezier curves of at most a quarter turn each.
     * segments 0 picks the fewest segments; continuePath draws a line from the path's last point
     * to the arc's start instead of moving there.
     */
    public static Path createBezierArcRadians(PointF center, float radius, double startAngle, double sweepAngle,
                                              int segments, boolean continuePath, Path path) {
        int count = segments > 0 ? segments : (int) Math.max(1, Math.ceil(Math.abs(sweepAngle) / MAX_SEGMENT_ANGLE));
        double step = sweepAngle / count;
        double handle = 4.0 / 3.0 * Math.tan(step / 4) * radius;
        float startX = (float) (center.x + radius * Math.cos(startAngle));
        float startY = (float) (center.y + radius * Math.sin(startAngle));
        if (continuePath) {
            path.lineTo(startX, startY);
        } else {
            path.moveTo(startX, startY);
        }
        for (int i = 0; i < count; i++) {
            double a1 = startAngle + i * step;
            double a2 = a1 + step;
            path.cubicTo(
                    (float) (center.x + radius * Math.cos(a1) - handle * Math.sin(a1)),
                    (float) (center.y + radius * Math.sin(a1) + handle * Math.cos(a1)),
                    (float) (center.x + radius * Math.cos(a2) + handle * Math.sin(a2)),
                    (float) (center.y + radius * Math.sin(a2) - handle * Math.cos(a2)),
                    (float) (center.x + radius * Math.cos(a2)),
                    (float) (center.y + radius * Math.sin(a2)));
        }
        return path;
    }
}
