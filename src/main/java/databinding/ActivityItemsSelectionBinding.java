/*
 * Binds the selection screen's layout by finding the included toolbar view by id and binding that
 * view in turn; DataBindingUtil.setContentView calls bind with the content root.
 */
package databinding;

import android.view.View;

import com.mingle.FranceCupid.R;

/** Binding of layout activity_items_selection, written as data binding would generate it. */
public class ActivityItemsSelectionBinding {

    public final LayoutToolbarBinding layoutToolbar;

    private ActivityItemsSelectionBinding(LayoutToolbarBinding layoutToolbar) {
        this.layoutToolbar = layoutToolbar;
    }

    public static ActivityItemsSelectionBinding bind(View root) {
        return new ActivityItemsSelectionBinding(LayoutToolbarBinding.bind(root.findViewById(R.id.layoutToolbar)));
    }
}
