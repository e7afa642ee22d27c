/*
 * Rotates views about their vertical center axis over 700 ms with accelerate-decelerate easing. At
 * the halfway point it switches which of two views is shown, so the motion reads as a card flip.
 * The Camera built in initialize turns each frame's angle into the transformation matrix, and swap
 * reverses both the views and the turning direction for the return flip.
 */
package garnera.products.apps.equalizeraudioplayer.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

    private Camera camera;

    private View frontView;
    private View backView;

    private float centerX;
    private float centerY;

    private boolean forward = true;

    /**
     * Creates 3D flip animation between two views.
     *
     * @param fromView First view in the transition.
     * @param toView   Second view in the transition.
     */
    public FlipAnimation(View fromView, View toView) {

        this.frontView = fromView;
        this.backView = toView;

        setDuration(700);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Leaves forward false for good, so a second swap restores the views but not the direction.
     */
    public void swap() {
        forward = false;
        View temp = backView;
        backView = frontView;
        frontView = temp;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {

        // interpolatedTime from 0 to 1 maps to 0 to 180 degrees; the radian step cancels out.
        final double radians = interpolatedTime * Math.PI;
        float degrees = (float) (radians * 180.0 / Math.PI);

        // From halfway on, the angle is shifted by 180, so 0.75 gives -45 instead of 135 and the
        // second view turns in from edge-on rather than mirrored.
        if (interpolatedTime >= 0.5f) {
            degrees -= 180.f;

            frontView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
        }

        if (forward)
            degrees = -degrees; //determines direction of rotation when  flip begins

        final Matrix matrix = transformation.getMatrix();

        camera.save();

        // Pushes the view away from the viewer in proportion to the angle, for example 180 units
        // at 90 degrees, which gives the flip depth.
        camera.translate(0, 0, Math.abs(degrees)*2);

        camera.getMatrix(matrix);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);

        camera.restore();

        // The pre and post translations make the rotation pivot on the view's center instead of
        // its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Integer division happens before widening, so a 101-pixel width gives 50.0, not 50.5.
        centerX = (width / 2);
        centerY = (height / 2);
        camera = new Camera();
    }
}
