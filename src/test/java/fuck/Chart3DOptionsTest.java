package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.jogamp.opengl.GLException;
import com.jogamp.opengl.GLProfile;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The ads.chart.jogl.* options of File › Options… › General › Charts as the 3D chart reads them. */
class Chart3DOptionsTest {

    /**
     * Each offscreen mode draws East's bar (2D front view, 100 by 100) in the series color; with
     * Background off the space above West's bar stays clear.
     */
    @Test
    void offscreenModesDrawTheChartAndBackgroundOffLeavesItClear() {
        try {
            GLProfile.get(GLProfile.GL2);
        } catch (GLException | UnsatisfiedLinkError e) {
            assumeTrue(false, "JOGL's natives or a GL context can't be had on this machine");
        }
        ChartModel model = new ChartModel(Arrays.asList("sales"), Arrays.asList(
            Chart3DCanvas.row("East", Arrays.<Object>asList(10)), Chart3DCanvas.row("West", Arrays.<Object>asList(5))));
        model.getProperties().setView2D(true);
        Chart3DCanvas chart = new Chart3DCanvas(model);
        List<Object> seen = new ArrayList<>();
        try {
            for (String mode : new String[] {"fbo", "pbuffer", "bitmap"}) {
                SettingsManager.settings.setProperty("ads.chart.jogl.offscreen", mode);
                seen.add(chart.render(120, 100).getRGB(30, 50) & 0xFFFFFF);
            }
            SettingsManager.settings.setProperty("ads.chart.jogl.background", "false");
            BufferedImage clear = chart.render(120, 100);
            seen.add(clear.getRGB(90, 10) >>> 24);
        } finally {
            SettingsManager.settings.remove("ads.chart.jogl.offscreen");
            SettingsManager.settings.remove("ads.chart.jogl.background");
        }
        assertEquals(Arrays.asList(0x4E79A7, 0x4E79A7, 0x4E79A7, 0), seen);
    }
}
