/*
 * Binds the four annotated view fields of LogisticsCompanyActivity by resource id and clears them
 * again in unbind. The one-argument constructor searches the window's decor view. Each lookup
 * throws if the id is missing or the view has the wrong type. unbind may run only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.AlphabeticIndexWidget.view.WordsNavigation;

public class LogisticsCompanyActivity_ViewBinding implements Unbinder {
  private LogisticsCompanyActivity target;

  public LogisticsCompanyActivity_ViewBinding(LogisticsCompanyActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsCompanyActivity_ViewBinding(LogisticsCompanyActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.wordsNavigation = Utils.findRequiredViewAsType(source, R.id.wordsNavigation, "field 'wordsNavigation'", WordsNavigation.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsCompanyActivity target = this.target;
    // Nulling target first means a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.mListView = null;
    target.wordsNavigation = null;
    target.tv = null;
  }
}
