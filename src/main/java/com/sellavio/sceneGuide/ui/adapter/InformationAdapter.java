/*
 * Shows a list of session entries as rows, each holding one participant's nickname, remark and
 * avatar. onCreateViewHolder inflates a row, and HorizontalVh looks up its three views once, so
 * onBindViewHolder only writes into them and loads the avatar through Glide from a URL or a
 * drawable. The adapter reads the list given to its constructor directly, so the row count follows
 * that list's current size.
 */
package com.sellavio.sceneGuide.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.SessionListVO;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.HorizontalVh> {
    private Context context;
    protected List<SessionListVO.ListBean> mDataList;


    /**
     * Both arguments are stored as given and the list is not copied, so edits to it show up once
     * the owner notifies the adapter.
     */
    public InformationAdapter(Context context, List<SessionListVO.ListBean> dataList) {
        this.context = context;
        this.mDataList = dataList;
    }




    @Override
    public InformationAdapter.HorizontalVh onCreateViewHolder(ViewGroup parents, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_information_fragment, null, false);
        HorizontalVh hv = new HorizontalVh(inflate);


        return hv;
    }

    @Override
    public void onBindViewHolder(HorizontalVh holder, int position) {

        // Holders are reused across positions, so every bind must set all three views; otherwise a
        // recycled row would keep the text and image of an earlier entry.
        SessionListVO.ListBean listBean = mDataList.get(position);

        // Every pass writes into the same three views, so the last participant is what stays
        // shown. With no participants, the row is cleared to blank text and the placeholder image.
        if (listBean.getParticipants().size() == 0) {
            holder.nickName.setText("");
            holder.remark.setText("");
            Glide.with(context).load(R.drawable.placeholder_product_later).dontAnimate().into(holder.avatar);
        }
        for (int i = 0; i < listBean.getParticipants().size(); i++) {
            SessionListVO.ListBean.ParticipantsBean participantsBean = listBean.getParticipants().get(i);
            holder.nickName.setText(participantsBean.getSgpChannelUserInfo().getNickName());
            holder.remark.setText(participantsBean.getSgpChannelUserInfo().getRemark());

            // A null URL goes straight to the placeholder drawable, and a non-null one shows the
            // placeholder until the image arrives.
            if(participantsBean.getSgpChannelUserInfo().getAvatarUrl() != null){
                //加载图片
                Glide.with(context).load(participantsBean.getSgpChannelUserInfo().getAvatarUrl()).dontAnimate().placeholder(R.drawable.placeholder_product_later).
                        error(R.drawable.product_nodata).error(R.drawable.placeholder_product_later).into(holder.avatar);
            }else {
                Glide.with(context).load(R.drawable.placeholder_product_later).dontAnimate().into(holder.avatar);
            }
        }
    }

    @Override
    public int getItemCount() {

        return mDataList.size();
    }

    class HorizontalVh extends RecyclerView.ViewHolder {

        private TextView nickName;
        private TextView remark;
        private ImageView avatar;

        public HorizontalVh(View itemView) {

            super(itemView);

            // The lookups run once per holder, so binds write into the views without searching for
            // them again.
            nickName = itemView.findViewById(R.id.nickName);
            remark = itemView.findViewById(R.id.remark);
            avatar = itemView.findViewById(R.id.avatar);

        }
    }
}
