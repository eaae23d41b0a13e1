/*
 * Binds the toolbar layout: bind casts the given root to Toolbar, so it must be the Toolbar
 * itself, and the title TextView is then looked up inside it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mingle.FranceCupid.R;

/** Binding of layout layout_toolbar, written as data binding would generate it. */
public class LayoutToolbarBinding {

    public final Toolbar toolbar;
    public final TextView tvTitle;

    private LayoutToolbarBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.tvTitle = toolbar.findViewById(R.id.tvTitle);
    }

    public static LayoutToolbarBinding bind(View root) {
        return new LayoutToolbarBinding((Toolbar) root);
    }
}
