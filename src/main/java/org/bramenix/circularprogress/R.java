package org.bramenix.circularprogress;

public final class R {
    public static final class attr {
        public static final int angleAnimationDurationMillis = 2130968620;
        public static final int borderWidth = 2130968645;
        public static final int colorSequence = 2130968773;
        public static final int minSweepAngle = 2130969099;
        public static final int sweepAnimationDurationMillis = 2130969419;
    }

    public static final class array {
        public static final int circular_default_color_sequence = 2130903042;
    }

    public static final class color {
        public static final int circular_blue = 2131099699;
        public static final int circular_green = 2131099700;
        public static final int circular_red = 2131099701;
        public static final int circular_yellow = 2131099702;
    }

    public static final class dimen {
        public static final int circular_default_border_width = 2131165266;
    }

    public static final class integer {
        public static final int circular_default_angleAnimationDurationMillis = 2131361798;
        public static final int circular_default_miniSweepAngle = 2131361799;
        public static final int circular_default_sweepAnimationDuration = 2131361800;
    }

    public static final class styleable {
        public static final int[] CircularProgressView = {R.attr.angleAnimationDurationMillis, R.attr.borderWidth, R.attr.colorSequence, R.attr.minSweepAngle, R.attr.sweepAnimationDurationMillis};
        public static final int CircularProgressView_angleAnimationDurationMillis = 0;
        public static final int CircularProgressView_borderWidth = 1;
        public static final int CircularProgressView_colorSequence = 2;
        public static final int CircularProgressView_minSweepAngle = 3;
        public static final int CircularProgressView_sweepAnimationDurationMillis = 4;
    }
}
