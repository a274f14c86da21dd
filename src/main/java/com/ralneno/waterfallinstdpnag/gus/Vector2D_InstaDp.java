package com.ralneno.waterfallinstdpnag.gus;

import android.graphics.PointF;

/**
 * A 2-D vector, such as the span from one finger to another.
 */
public class Vector2D_InstaDp extends PointF {

    /**
     * The signed angle in degrees, from -180 to 180, that turns v1 onto v2; positive is clockwise
     * on the screen, as View rotation is.
     */
    public static float getAngle(Vector2D_InstaDp v1, Vector2D_InstaDp v2) {
        // Cross product over dot product: (1,0) to (0,1) gives atan2(1, 0), 90 degrees.
        return (float) Math.toDegrees(Math.atan2(v1.x * v2.y - v1.y * v2.x, v1.x * v2.x + v1.y * v2.y));
    }
}
