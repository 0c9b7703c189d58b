package com.ixravik.sarikamis;

public final class Manifest {
    public static final class permission {

        /**
         * Full permission name, prefixed with the app package com.ixravik.sarikamis.
         */
        public static final String C2D_MESSAGE = "com.ixravik.sarikamis.permission.C2D_MESSAGE";
    }
}
