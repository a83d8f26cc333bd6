/*
 * Lists source folders relative to the working directory. Each layout XML is looked up by name in
 * R.layout and inflated, and each databinding source file is loaded as a class and its static
 * inflate called. Failures are collected rather than thrown, so one run reports every broken
 * entry.
 */
package com.melsalor.cloudphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates, and every databinding class finds all its views in its own layout. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Inflating through the app theme lets layouts resolve theme attributes.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyLayoutInflates() throws Exception {
        // listFiles returns null when the folder is absent under the working directory, which then
        // fails with a NullPointerException at the length check.
        File[] layouts = new File("src/main/res/layout").listFiles();
        assertTrue(layouts.length > 100);
        List<String> failed = new ArrayList<>();
        for (File layout : layouts) {
            String name = layout.getName().replace(".xml", "");
            // A layout file with no R.layout field throws NoSuchFieldException here, outside the
            // try, so the test stops instead of collecting it.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                assertNotNull(inflater.inflate(id, new FrameLayout(inflater.getContext()), false));
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // Comparing with an empty list puts every collected failure into the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        File[] bindings = new File("src/main/java/com/melsalor/cloudphone/databinding").listFiles();
        assertTrue(bindings.length > 100);
        List<String> failed = new ArrayList<>();
        for (File binding : bindings) {
            String name = "com.melsalor.cloudphone.databinding." + binding.getName().replace(".java", "");
            try {
                // inflate(LayoutInflater) ends in bind(), which throws on a missing or mistyped view
                assertNotNull(Class.forName(name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Method.invoke wraps what inflate throws in InvocationTargetException, so its
                // cause carries the real error.
                failed.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
