package com.prinoren.web.play;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static int sdk_game_lifecycle  = 0x7f030000;
    }

    public static final class integer {
        private integer() {}

        public static int mgChannelId = 0x7f0a0005;
        public static int mgChannelIdSecond = 0x7f0a0006;
        public static int pay_channel_id = 0x7f0a0008;
    }

    public static final class string {
        private string() {}

        public static int pay_presenter = 0x7f1000cd;
        public static int tips_play_web = 0x7f100103;
        public static int tracker_name = 0x7f10010a;
    }
}
