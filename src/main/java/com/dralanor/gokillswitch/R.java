package com.dralanor.gokillswitch;

public final class R {
    
    public static final class string {
        public final static int config_killswitch_base_url = 0x7f090187;
    }
    
}
