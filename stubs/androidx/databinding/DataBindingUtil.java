/*
 * Stand-in for AndroidX data binding's DataBindingUtil, whose runtime no registry reached here
 * serves. setContentView sets the layout as the activity's content and returns its binding: the
 * class databinding.<LayoutName>Binding, made by its static bind(View), as the binding classes
 * written by hand in src/main/java/databinding provide.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder name = new StringBuilder("databinding.");
        for (String word : activity.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        try {
            // This stub finds the binding class by its name through reflection, whereas the
            // library asks its generated mapper for the binding.
            return (T) Class.forName(name + "Binding").getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name + "Binding can't bind this layout", e);
        }
    }
}
