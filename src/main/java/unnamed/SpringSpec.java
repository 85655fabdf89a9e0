/*
 * Turns a spring period and bounce into a stiffness and a damping ratio for AndroidX
 * SpringAnimation, and builds view animations with those values. The static factories clamp their
 * inputs, adding 0.15 to bounce first, and the constructor computes the spring parameters once.
 * Changing period or bounce afterwards takes effect only after computeSpringParams is called
 * again.
 */
package unnamed;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public class SpringSpec {
    public float stiffness;
    public float dampingRatio;
    public float startVelocityX;
    public float startVelocityY;

    public SpringSpec(float period, float bounce, float startVelocityX, float startVelocityY) {
        this.period = period;
        this.bounce = bounce;
        this.startVelocityX = startVelocityX;
        this.startVelocityY = startVelocityY;
        // The constructor does not clamp its inputs, so period must be nonzero here; create
        // guarantees a period of at least 0.1.
        computeSpringParams();
    }

    public static SpringSpec create(float period, float bounce, float startVelocityX, float startVelocityY) {
        period = clampPeriod(period);
        // For example, a bounce of 0.35 becomes 0.5, and a bounce of 0.9 becomes 1.05, which is
        // then clamped to 0.99.
        float adjustedValue = clampBounce(bounce + 0.15f);
        return new SpringSpec(period, adjustedValue, startVelocityX, startVelocityY);
    }

    public static float clampPeriod(float period) {
        // Keeps period between 0.1 and 10; for example, 0.05 becomes 0.1.
        return Math.max(0.1f, Math.min(period, 10f));
    }

    public static float clampBounce(float bounce) {
        return Math.max(-0.99f, Math.min(bounce, 0.99f));
    }

    public float period;   // 弹簧周期
    public float bounce;
    // 计算弹簧刚度和阻尼比
    public final void computeSpringParams() {
        // 频率 = 2π / period
        float frequency = (float) (2 * Math.PI) / period;
        // 刚度 = 频率 * 频率 * 质量（这里质量为1）
        this.stiffness = frequency * frequency * 1.0f;

        // The sqrt(stiffness) factors cancel, so damping is 1 - bounce when bounce is zero or
        // more, and 1/(1 + bounce) when it is negative. For example, period 1 gives stiffness
        // (2π)² ≈ 39.48, bounce 0.5 gives damping 0.5, and bounce -0.35 gives about 1.54.
        if (bounce >= 0) {
            float bouncy = Math.min(bounce, 0.99f);
            float zeta = 2.0f * (1.0f - bouncy);
            float zetaChange = (float) Math.sqrt(stiffness * 1.0f);
            this.dampingRatio = zeta * zetaChange / (2.0f * (float) Math.sqrt(stiffness * 1.0f));
        } else {
            float absBouncy = Math.max(bounce, -0.99f);
            float zeta = 2.0f * (1.0f / (1.0f + absBouncy));
            float zetaChange = (float) Math.sqrt(stiffness * 1.0f);
            this.dampingRatio = zeta * zetaChange / (2.0f * (float) Math.sqrt(stiffness * 1.0f));
        }
    }


    public static SpringSpec createWithoutVelocity(float period, float bounce) {
        // Both start velocities are zero, and bounce still gets the 0.15 shift from create.
        return create(period, bounce, 0, 0);
    }

    public SpringAnimation createAnimation(View view,
                                           DynamicAnimation.ViewProperty property,
                                           float targetValue) {
        // Only translation and scale properties get a start velocity: X properties use
        // startVelocityX, Y properties use startVelocityY, and any other property keeps the
        // library's default.
        SpringAnimation animation = new SpringAnimation(view, property, targetValue);
        SpringForce force = animation.getSpring();
        force.setStiffness(stiffness);
        force.setDampingRatio(dampingRatio);
        // 根据动画属性设置初始速度
        if (property == DynamicAnimation.TRANSLATION_X||property == DynamicAnimation.SCALE_X) {
            animation.setStartVelocity(startVelocityX);
        } else if (property == DynamicAnimation.TRANSLATION_Y||property == DynamicAnimation.SCALE_Y) {
            animation.setStartVelocity(startVelocityY);
        }
        return animation;
    }
    // scaleX 动画创建
    public SpringAnimation createScaleXAnimation(View view, float targetValue) {
        return createAnimation(view, DynamicAnimation.SCALE_X, targetValue);
    }

    // scaleY 动画创建
    public SpringAnimation createScaleYAnimation(View view, float targetValue) {
        return createAnimation(view, DynamicAnimation.SCALE_Y, targetValue);
    }

    // translationY 动画创建
    public SpringAnimation createTranslationYAnimation(View view, float targetValue) {
        return createAnimation(view, DynamicAnimation.TRANSLATION_Y, targetValue);
    }
}
