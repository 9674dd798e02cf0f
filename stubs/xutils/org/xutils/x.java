// Stand-in for xUtils3's entry point (org.xutils.x), written for this project.
package org.xutils;

import org.xutils.http.HttpManager;
import org.xutils.view.ViewInjector;

public final class x {
    private static final ViewInjector VIEW = new ViewInjector();
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static ViewInjector view() {
        return VIEW;
    }

    public static HttpManager http() {
        return HTTP;
    }
}
