/*
 * Binds SchemeTendencyChartActivity's top bar and line chart by id, and sets them to null on
 * unbind.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.github.mikephil.charting.charts.LineChart;

public class SchemeTendencyChartActivity_ViewBinding implements Unbinder {
  private SchemeTendencyChartActivity target;

  public SchemeTendencyChartActivity_ViewBinding(SchemeTendencyChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchemeTendencyChartActivity_ViewBinding(SchemeTendencyChartActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    // The field lineChart is looked up under the id line_chart, but the quoted description uses
    // the field name, so an error names lineChart.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    SchemeTendencyChartActivity target = this.target;
    // unbind works once; a repeated call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.lineChart = null;
  }
}
