/*
 * Flips a view 180° around the vertical axis through its centre. A camera rotation is applied each
 * frame, and the overshoot interpolator carries the angle past 180° for a moment before it
 * settles.
 */
package com.selsalio.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

public class MyYAnimation extends Animation {
    int centerX,centerY;
    Camera camera = new Camera();

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        // The pivot y is half the height, so it is the true centre for any view shape.
        centerY = height / 2;

        //设置动画从开始到结束的过程中所使用的插值器
        setInterpolator(new OvershootInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // The camera is reused for every frame. save and restore keep each frame's rotateY from
        // adding to the last one.
        camera.save();

        camera.setLocation(0, 0, 180);

        // interpolatedTime going from 0 to 1 gives 0° to 180°. The overshoot interpolator briefly
        // pushes it above 1, so the angle goes past 180°.
        camera.rotateY(180f * interpolatedTime);//控制旋转


        camera.getMatrix(matrix);

        // The pre-translate moves the view centre to the origin, the rotation applies there, and
        // the post-translate moves it back. Without both, the view would turn about its top-left
        // corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();

    }
}
