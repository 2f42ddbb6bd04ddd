/*
 * Collects every route path the app names and checks, under Robolectric, that ARouter resolves
 * each one to its page and that the login provider is injected. namedPaths builds a sorted set
 * from three sources: RouteKeys' public static String constants that start with "/" and are not
 * content links, literal paths passed to .build( in the Java sources under src/main, and
 * "routePath" values in the JSON files there. It then adds the login route and drops pages outside
 * this program. everyNamedPathOpensItsPage navigates to each path from one plain Activity and
 * checks the result against the route's destination class.
 */
package com.zennomex.baselibrary.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.glzlogin.LoginEipProvider;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.ILoginProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Every ARouter path that the code names reaches its page, and the login provider is injected. */
@RunWith(RobolectricTestRunner.class)
public class RouteKeysTest {
    /** Groups of H5 and mini-program paths in RouteKeys: content links for GlzUtils.linkRoute, not app routes. */
    private static final Set<String> CONTENT_GROUPS = Set.of("pages", "pagesB", "pagesC", "pagesEmployee", "gzhwz", "sph");
    /** Pages of modules that this program does not hold (React Native, runtime, IM) and of another home version. */
    private static final Set<String> NOT_IN_PROGRAM = Set.of("/reactnative/reactnativeactivity", "/runtime/adapter_act",
            "/him/msgresend", "/him/msgresendcontactact", "/him/mygroup", RouteKeys.HOME_PAGE_FRAGMENT);

    @Test
    public void everyNamedPathOpensItsPage() throws Exception {
        // One host activity serves every navigation, so each started intent is read from its
        // shadow right after its own navigation, before the next path adds another.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> lost = new ArrayList<>();
        for (String path : namedPaths()) {
            // A one-element array lets the anonymous callback hand the found postcard back to the
            // loop.
            Postcard[] found = new Postcard[1];
            Object page = ARouter.getInstance().build(path).navigation(activity, new NavCallback() {
                @Override
                public void onLost(Postcard postcard) {
                    // Unrouted paths are collected instead of failing at once, so the final
                    // assertion lists all of them together.
                    lost.add(path);
                }

                @Override
                public void onFound(Postcard postcard) {
                    found[0] = postcard;
                }

                @Override
                public void onArrival(Postcard postcard) {
                }
            });
            // A path that was not found has no destination to compare; if it was reported through
            // onLost, the check at the end catches it.
            if (found[0] == null) {
                continue;
            }
            Class<?> destination = found[0].getDestination();
            // Activity destinations are started rather than returned, so the check reads the
            // intent the host tried to start. Fragments and providers come back from navigation as
            // the page object itself.
            if (Activity.class.isAssignableFrom(destination)) {
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(path, destination.getName(), started.getComponent().getClassName());
            } else {
                assertNotNull(path, page);
                assertEquals(path, destination, page.getClass());
            }
        }
        // Comparing with an empty list makes a failure message show every lost path at once.
        assertEquals("no route", List.of(), lost);
    }

    @Test
    public void loginProviderIsInjected() {
        // ARouter returns the provider registered for the interface; the second check shows
        // FragmentProvider holds the same implementation class.
        assertTrue(ARouter.getInstance().navigation(ILoginProvider.class) instanceof LoginEipProvider);
        assertTrue(FragmentProvider.getInstance().getLoginProvider() instanceof LoginEipProvider);
    }

    /** RouteKeys' app paths, the literal paths passed to ARouter.build, the tab config's paths and the login route. */
    private static Set<String> namedPaths() throws IOException, IllegalAccessException {
        Set<String> paths = new TreeSet<>();
        // getFields returns only public fields, inherited ones included.
        for (Field field : RouteKeys.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                String value = (String) field.get(null);
                // The first path segment is the group. For example, "/pagesB/x/index" splits into
                // "", "pagesB", "x", "index", so its group is pagesB and the path is skipped.
                if (value.startsWith("/") && !CONTENT_GROUPS.contains(value.split("/")[1])) {
                    paths.add(value);
                }
            }
        }
        // Matches only a string literal starting with "/" as the first argument of .build(,
        // allowing whitespace after the parenthesis. Paths built from constants or expressions are
        // caught only through the RouteKeys fields.
        Pattern literal = Pattern.compile("\\.build\\(\\s*\"(/[^\"]+)\"");
        Pattern routePath = Pattern.compile("\"routePath\"\\s*:\\s*\"([^\"]+)\"");
        // The relative path is resolved against the working directory, which must be the module
        // directory when the tests run.
        try (Stream<Path> files = Files.walk(Paths.get("src/main"))) {
            // The cast lets the stream's iterator drive a for-each loop, while try-with-resources
            // closes the directory walk.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String name = file.toString();
                if (!name.endsWith(".java") && !name.endsWith(".json")) {
                    continue;
                }
                // Java files are searched for .build literals and JSON files for routePath values.
                Matcher m = (name.endsWith(".java") ? literal : routePath)
                        .matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                while (m.find()) {
                    paths.add(m.group(1));
                }
            }
        }
        paths.add(Constants.LOGIN_ROUTE);
        // Removing after all sources are read drops an out-of-program page whichever source named
        // it.
        paths.removeAll(NOT_IN_PROGRAM);
        // "/pages/custom/index" is in a content group, so it can only come from the source scan.
        // Requiring it shows the scan of src/main actually read and matched files, rather than
        // passing on a near-empty set.
        assertTrue(paths.contains("/pages/custom/index") && paths.contains("/glzmine/glzmineFragment"));
        return paths;
    }
}
