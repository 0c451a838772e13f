package com.d.lib.slidelayout;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int sl_slideSlop = 2130969186;
        public static final int sl_duration = 2130969184;
        public static final int sl_enable = 2130969185;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int SlideLayout_sl_duration = 0x00000000;
        public static final int SlideLayout_sl_slideSlop = 0x00000002;
        public static final int SlideLayout_sl_enable = 0x00000001;
        public static final int[] SlideLayout = {
            R.attr.sl_duration,
            R.attr.sl_enable,
            R.attr.sl_slideSlop
        };

        private styleable() {
        }
    }
}
