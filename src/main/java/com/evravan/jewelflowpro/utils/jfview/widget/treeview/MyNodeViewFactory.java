/*
 * Chooses the row binder for a tree item from its view type, handing each binder the same Context
 * and showCount flag given to the factory.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.treeview;

import android.content.Context;
import android.view.View;

import com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.base.BaseNodeViewBinder;
import com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.base.BaseNodeViewFactory;

public class MyNodeViewFactory extends BaseNodeViewFactory {
    Context ctx;
    boolean showCount;

    public MyNodeViewFactory(Context context, boolean showProductCount) {
        ctx = context;
        showCount = showProductCount;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View itemView, int viewType) {

        // Types 0 to 4 map to the first, second, four, five and six level binders; any other type,
        // such as 5 or -1, gets SevenLevelNodeViewBinder.
        switch (viewType) {
            case 0:
                return new FirstLevelNodeViewBinder(itemView, ctx, showCount);
            case 1:
                return new SecondLevelNodeViewBinder(itemView, ctx, showCount);
            case 2:
                return new FourLevelNodeViewBinder(itemView, ctx, showCount);
            case 3:
                return new FiveLevelNodeViewBinder(itemView, ctx, showCount);
            case 4:
                return new SixLevelNodeViewBinder(itemView, ctx, showCount);
            default:
                return new SevenLevelNodeViewBinder(itemView, ctx, showCount);
        }
    }
}
