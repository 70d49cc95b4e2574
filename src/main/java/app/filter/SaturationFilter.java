/*
 * Adjusts saturation on the GPU: the fragment shader computes each pixel's luminance and mixes
 * that grey with the original colour by the saturation uniform. The user level is stored in level,
 * and withValue, clone and onInitialized turn it into the uniform value level + 1. The uniform
 * location is only known after onInit, so onInitialized uploads the value again once the program
 * exists.
 */
package app.filter;

import android.opengl.GLES20;

import java.util.Locale;

import app.adjust.Filter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class
SaturationFilter extends GPUImageFilter implements Filter {

    /**
     * User-facing level, which the code maps to the uniform by adding 1: level 0 leaves colours
     * unchanged and -1 gives greyscale.
     */
    public float level;

    /**
     * Value last sent to the shader. The default 1.0 matches level 0, where mix returns the
     * original colour.
     */
    public float multiplier = 1.0f;

    /**
     * Uniform location of "saturation"; stays 0 until onInit() runs after the program is built.
     */
    public int gpuLocationHandle;

    public SaturationFilter() {
        super(
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",

                " varying highp vec2 textureCoordinate;\n" +
                " \n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform lowp float saturation;\n" +
                " \n" +
                " // Values from \"Graphics Shaders: Theory and Practice\" by Bailey and Cunningham\n" +
                " const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                " \n" +
                " void main()\n" +
                " {\n" +
                "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    lowp float luminance = dot(textureColor.rgb, luminanceWeighting);\n" +
                "    lowp vec3 greyScaleColor = vec3(luminance);\n" +
                "    \n" +
                "    gl_FragColor = vec4(mix(greyScaleColor, textureColor.rgb, saturation), textureColor.w);\n" +
                "     \n" +
                " }"
        );
    }

    @Override
    public GPUImageFilter getBaseFilter() {
        return this;
    }

    /**
     * Level shown as a whole percentage: 0.256 becomes Math.round(25.6) = 26, formatted as "26"
     * with the default locale.
     */
    @Override
    public String getDisplayValue() {
        return String.format(
                Locale.getDefault(),
                "%d",
                Math.round(level * 100.0f)
        );
    }

    @Override
    public String getFormatIntensity() {
        return String.format(Locale.getDefault(),
                "%d",
                Math.round(level * 100.0f)
        );
    }
    @Override
    public Filter withValue(Object o) {
        // Values that are not Float are ignored and the filter is returned unchanged. For example,
        // 0.5 gives multiplier 1.5, which makes mix extrapolate past the original colour and
        // strengthens saturation.
        if (o instanceof Float) {
            level = (Float)o;
            multiplier = level + 1.0f;
            setFloat(gpuLocationHandle, multiplier);
        }
        return this;
    }
    @Override
    public Filter clone()
    {
        SaturationFilter newCopy = new SaturationFilter();
        newCopy.level = level;
        // Recomputed from level rather than copied, so the copy's uniform value always matches its
        // level.
        newCopy.multiplier = level + 1.0f;
        // The copy has not run onInit() yet, so its handle is still 0 here; onInitialized() uploads
        // again once the handle is known.
        newCopy.setFloat(newCopy.gpuLocationHandle, newCopy.multiplier);
        return newCopy;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Must follow super.onInit(), which sets up the program before the uniform can be looked up.
        gpuLocationHandle = GLES20.glGetUniformLocation(getProgram(), "saturation");
    }

    @Override
    public void onInitialized() {
        setFloat(gpuLocationHandle, multiplier);
        // Recomputed from level, which is public and may have been set directly, then uploaded
        // with the handle found in onInit.
        multiplier = level + 1.0f;
        setFloat(gpuLocationHandle, multiplier);
    }
}
