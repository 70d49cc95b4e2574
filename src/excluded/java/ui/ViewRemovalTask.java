/*
 * A Runnable that detaches overlays from an OverlayContainer, with mode choosing which ones. Mode
 * 0 removes the primary overlay. Mode 1 resets overlayFactor to 1 and removes the secondary
 * overlay. Any other mode does both and then turns colour-shift mode off.
 */
package ui;

import app.task2.OverlayContainer;

import Q6.MediaRepository;

public final class ViewRemovalTask implements Runnable {

    public final int mode;
    public final OverlayContainer view;

    public ViewRemovalTask(OverlayContainer view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                OverlayContainer reverseView = view;

                MediaRepository reverseOverlay = reverseView.primaryOverlay;
                // The null check makes removal a no-op when the overlay is already gone, so
                // running the task again does nothing more.
                if (reverseOverlay != null) {
                    reverseView.removeView(reverseOverlay);
                    // Clearing the field after removeView keeps later runs from removing the same
                    // view twice.
                    reverseView.primaryOverlay = null;
                }
                return;
            case 1:
                OverlayContainer flashView = view;

                // overlayFactor is reset even when there is no secondary overlay to remove.
                flashView.overlayFactor = 1.0f;

                MediaRepository flashOverlay = flashView.secondaryOverlay;
                if (flashOverlay != null) {
                    flashView.removeView(flashOverlay);
                    flashView.secondaryOverlay = null;
                }
                return;
            default:
                OverlayContainer playView = view;

                MediaRepository overlay1 = playView.primaryOverlay;
                if (overlay1 != null) {
                    playView.removeView(overlay1);
                    playView.primaryOverlay = null;
                }

                playView.overlayFactor = 1.0f;
                MediaRepository overlay2 = playView.secondaryOverlay;
                if (overlay2 != null) {
                    playView.removeView(overlay2);
                    playView.secondaryOverlay = null;
                }

                // Only the combined mode switches colour-shift mode off.
                playView.setColorShiftMode(false);
                return;
        }
    }

}
