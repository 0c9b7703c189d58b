/*
 * TransitionSet that runs ChangeBounds, ChangeTransform and ChangeImageTransform together, so a
 * shared element's position, size and image scaling animate as one. It is marked for API 21, so
 * callers must check the API level before creating it.
 */
package com.ixravik.sarikamis.Utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * Sekmeler arası geçişte paylaşılan öğelerin konum, boyut ve görsel dönüşümünü birlikte oynatır.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DetailsTransition extends TransitionSet {
    public DetailsTransition() {
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
    }
}
