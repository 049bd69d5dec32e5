// Stand-in for the host's page router: injects a routed fragment's parameters, which whoever
// opens the page puts in its arguments. The route table itself is the host's and is not rebuilt.
package com.yy.mobile.android.arouter.launcher;

import android.app.Fragment;
import android.os.Bundle;

import com.yy.mobile.android.arouter.facade.annotation.Autowired;

import java.lang.reflect.Field;

public class ARouter {

    private static final ARouter INSTANCE = new ARouter();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public void inject(Object target) {
        Bundle args = target instanceof Fragment ? ((Fragment) target).getArguments() : null;
        if (args == null) {
            return;
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Autowired.class) && args.containsKey(field.getName())) {
                    try {
                        field.setAccessible(true);
                        field.set(target, args.get(field.getName()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
