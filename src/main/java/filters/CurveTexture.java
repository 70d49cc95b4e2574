package filters;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.adjust.Filter;
import app.filter.CurveData;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The curves adjustment: a curve for all channels (master) and one each for red, green and blue,
 * worked out from the points of a CurveData (x and y from 0 to 1), and drawn through a 256x1
 * lookup texture. A curve holds, for each of the 256 levels, what it adds to the level; until a
 * CurveData is set the curves are empty and the texture is not uploaded.
 */
public final class CurveTexture extends GPUImageFilter implements Filter {
    private static final String CURVE_FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D toneCurveTexture;\n" +
            "void main() {\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(texture2D(toneCurveTexture, vec2(color.r, 0.0)).r,\n" +
            "            texture2D(toneCurveTexture, vec2(color.g, 0.0)).g,\n" +
            "            texture2D(toneCurveTexture, vec2(color.b, 0.0)).b, color.a);\n" +
            "}";

    /** Orders points by x. */
    private static final Comparator<PointF> BY_X = (first, second) -> {
        float firstX = first.x;
        float secondX = second.x;
        // Compares with < and >, so NaN x values compare as equal to anything.
        return firstX < secondX ? -1 : firstX > secondX ? 1 : 0;
    };

    /**
     * Holds -1 until onInit writes the generated texture name into slot 0.
     */
    public final int[] textureIds = {-1};
    public List<Float> redCurve = new ArrayList<>();
    public List<Float> greenCurve = new ArrayList<>();
    public List<Float> blueCurve = new ArrayList<>();
    public List<Float> masterCurve = new ArrayList<>();
    private CurveData points;
    private int curveLocation;

    public CurveTexture() {
        super(NO_FILTER_VERTEX_SHADER, CURVE_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The texture name is made once per init and reused by every upload.
        GLES20.glGenTextures(1, textureIds, 0);
        curveLocation = GLES20.glGetUniformLocation(getProgram(), "toneCurveTexture");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The curves are bound to texture unit 3, where upload() puts them.
        setInteger(curveLocation, 3);
        // Queued with runOnDraw so the GL calls run at draw time. Before a CurveData arrives, the
        // curves are empty and nothing is uploaded.
        runOnDraw(this::upload);
    }

    /** Uploads a 256x1 RGBA lookup texture built from the tone curves. */
    private void upload() {
        // The unit must be active before binding, so the texture lands on unit 3, where the
        // sampler reads.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // All four curves must hold at least 256 entries; if any is shorter, the texture
        // is left bound but not re-uploaded.
        if (redCurve.size() < 256 || greenCurve.size() < 256 || blueCurve.size() < 256 || masterCurve.size() < 256) {
            return;
        }
        // 256 texels of 4 bytes each, RGBA order, so texel i starts at byte i*4.
        byte[] texels = new byte[1024];
        for (int i = 0; i < 256; i++) {
            int start = i * 4;
            // Each channel is the identity value i plus its own curve offset plus the
            // master offset, clamped to 0..255; for example i=100, blue offset 20 and
            // master offset -30 give 90.
            texels[start + 2] = (byte) (((int) Math.min(Math.max(blueCurve.get(i).floatValue() + i + masterCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255);
            texels[start + 1] = (byte) (((int) Math.min(Math.max(greenCurve.get(i).floatValue() + i + masterCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255);
            texels[start] = (byte) (((int) Math.min(Math.max(redCurve.get(i).floatValue() + i + masterCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255);
            // Alpha is always fully opaque (0xFF).
            texels[start + 3] = (byte) -1;
        }
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(texels));
    }

    /**
     * What a curve through points adds to each of the 256 levels: a natural cubic spline through
     * the points in the order of their x, level for level below the first point and above the last
     * as those points set them, within 0 to 255. Of points with the same x the last counts; with
     * fewer than two points the curve adds nothing.
     */
    public static List<Float> curve(List<PointF> points) {
        // Sorted on a copy, so the caller's list keeps its order.
        List<PointF> sorted = new ArrayList<>(points);
        // List.sort is stable, so points with equal x keep their given order.
        sorted.sort(BY_X);
        // Walks down, so a removal only shifts checked items. A run of equal x collapses to its
        // last point.
        for (int i = sorted.size() - 1; i > 0; i--) {
            if (sorted.get(i - 1).x == sorted.get(i).x) sorted.remove(i - 1);
        }
        int n = sorted.size();
        List<Float> offsets = new ArrayList<>(256);
        // With no offsets, the texture leaves every level as it is.
        if (n < 2) {
            for (int i = 0; i < 256; i++) offsets.add(0f);
            return offsets;
        }
        float[] x = new float[n];
        float[] y = new float[n];
        for (int i = 0; i < n; i++) {
            x[i] = sorted.get(i).x;
            y[i] = sorted.get(i).y;
        }
        // The second derivatives m, zero at both ends, from the tridiagonal system of the inner
        // points, solved by forward elimination (c: upper diagonal, d: right side) and back
        // substitution.
        float[] m = new float[n];
        float[] c = new float[n];
        float[] d = new float[n];
        // At i = 1, the zero c[0] and d[0] make the start natural. With two points this loop
        // doesn't run and the curve is a straight line.
        for (int i = 1; i < n - 1; i++) {
            float h0 = x[i] - x[i - 1];
            float h1 = x[i + 1] - x[i];
            float diagonal = 2 * (h0 + h1) - h0 * c[i - 1];
            c[i] = h1 / diagonal;
            d[i] = (6 * ((y[i + 1] - y[i]) / h1 - (y[i] - y[i - 1]) / h0) - h0 * d[i - 1]) / diagonal;
        }
        // m[0] and m[n-1] stay 0: the natural spline's ends.
        for (int i = n - 2; i > 0; i--) m[i] = d[i] - c[i] * m[i + 1];
        // k only moves forward, since t rises with level.
        int k = 0;
        for (int level = 0; level < 256; level++) {
            float t = level / 255f;
            float value;
            // Flat beyond the ends: a first point (0.2, 0.3) gives 0.3 for every level up to 0.2.
            if (t <= x[0]) {
                value = y[0];
            } else if (t >= x[n - 1]) {
                value = y[n - 1];
            } else {
                while (t > x[k + 1]) k++;
                float h = x[k + 1] - x[k];
                float a = x[k + 1] - t;
                float b = t - x[k];
                value = (m[k] * a * a * a + m[k + 1] * b * b * b) / (6 * h)
                        + (y[k] / h - m[k] * h / 6) * a + (y[k + 1] / h - m[k + 1] * h / 6) * b;
            }
            // Stored as an offset from identity. Points (0,0) and (1,1) give about 0 everywhere; y
            // = 0.5 at level 0 gives 127.5.
            offsets.add(Math.min(Math.max(value, 0f), 1f) * 255f - level);
        }
        return offsets;
    }

    @Override
    public GPUImageFilter getBaseFilter() {
        return this;
    }

    /** A curve shows no single number. */
    @Override
    public String getDisplayValue() {
        return "";
    }

    @Override
    public String getFormatIntensity() {
        return "";
    }

    /** A CurveData sets the four curves from its points; other values leave them as they are. */
    @Override
    public Filter withValue(Object value) {
        // Other values, null included, leave points and curves unchanged.
        if (value instanceof CurveData) {
            points = (CurveData) value;
            // The master curve comes from the rgb points.
            masterCurve = curve(points.getRgb());
            redCurve = curve(points.getRed());
            greenCurve = curve(points.getGreen());
            blueCurve = curve(points.getBlue());
            runOnDraw(this::upload);
        }
        return this;
    }

    @Override
    public Filter clone() {
        // With no CurveData set, the clone starts with empty curves too.
        return new CurveTexture().withValue(points);
    }
}
