/*
 * Binds ChatWindowActivity's top bar, chat layout, message list, refresh layout and emoticon
 * keyboard to their layout ids, and clears them again on unbind. Each lookup is required and
 * type-checked, so a missing id or a wrong view type fails when the binding is constructed.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.emoji.SimpleUserdefEmoticonsKeyBoard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatWindowActivity_ViewBinding implements Unbinder {
  private ChatWindowActivity target;

  public ChatWindowActivity_ViewBinding(ChatWindowActivity target) {
    // The activity's own decor view is searched, so its content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ChatWindowActivity_ViewBinding(ChatWindowActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.chatWindowLayout = Utils.findRequiredViewAsType(source, R.id.chatWindowLayout, "field 'chatWindowLayout'", LinearLayout.class);
    // The field name and the id differ here (mRecyclerView comes from recycler_view); both the
    // refresh layout and the keyboard are likewise bound from ids with other names.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_list_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.keyboard1, "field 'ekBar'", SimpleUserdefEmoticonsKeyBoard.class);
  }

  @Override
  public void unbind() {
    ChatWindowActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.chatWindowLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.ekBar = null;
  }
}
