/*
 * RecyclerView adapter that draws a chat conversation, one message per row, for the signed-in
 * salesclerk held in Constant.salesclerkInfoVO. Each row has a contact side and a mine side, and a
 * message whose channel user id equals the clerk's id goes on the mine side. The avatar comes from
 * the session's participants. The content view is chosen by message type: text, image, or a
 * mini-program card parsed from JSON. Images load through Glide with a placeholder while loading.
 */
package com.sellavio.sceneGuide.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ChatInfoVO;
import com.sellavio.sceneGuide.ui.entities.SessionListVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.List;

public class ChatInfoRecyclerViewAdapter extends RecyclerView.Adapter<ChatInfoRecyclerViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored as passed, without a copy, so the caller's later changes show after a notify call;
     * getItemCount reads its size.
     */
    private List<ChatInfoVO.ListBean> chatInfoList;
    /**
     * Session whose participants supply the avatars for both sides.
     */
    private SessionListVO.ListBean listBean;

    public ChatInfoRecyclerViewAdapter(Context context, List<ChatInfoVO.ListBean> chatInfoList, SessionListVO.ListBean listBean) {
        this.context = context;
        this.chatInfoList = chatInfoList;
        this.listBean = listBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so layout params on the root of the row
        // XML are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatinfo, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Message to draw. Its channel user id and type must be non-null, since equals is called
        // on them.
        ChatInfoVO.ListBean listBean1 = chatInfoList.get(position);

        // Constant.salesclerkInfoVO must be set before binding; a message from anyone but the
        // clerk goes on the contact side.
        if (!listBean1.getChannelUserId().equals(Constant.salesclerkInfoVO.getId())) {
            // Both sides are set on every bind because holders are recycled; a row last used for
            // the clerk's own message would otherwise keep mineLayout visible.
            holder.contactLayout.setVisibility(View.VISIBLE);
            holder.mineLayout.setVisibility(View.GONE);

            // Every participant other than the clerk loads into the same contactHeadImage, and a
            // new Glide load into a view replaces the previous one. So with participants clerk, A
            // and B, the row shows B's avatar.
            for (int j = 0; j < listBean.getParticipants().size(); j++) {
                SessionListVO.ListBean.ParticipantsBean participantsBean = listBean.getParticipants().get(j);
                if (!participantsBean.getId().equals(Constant.salesclerkInfoVO.getId())) {
                    if (participantsBean.getSgpChannelUserInfo().getAvatarUrl() != null) {
                        // The placeholder shows while loading. The second error call replaces the
                        // first, so a failed load shows placeholder_product_later.
                        Glide.with(context).load(participantsBean.getSgpChannelUserInfo().getAvatarUrl())
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .error(R.drawable.placeholder_product_later)
                                .into(holder.contactHeadImage);
                    } else {
                        // A null avatar URL loads the placeholder explicitly, so the view does not
                        // keep a recycled row's avatar.
                        Glide.with(context).load(R.drawable.placeholder_product_later)
                                .dontAnimate()
                                .into(holder.contactHeadImage);
                    }
                }


            }


            // Each branch hides the other two content views before showing its own. A type other
            // than text, image or miniprogrampage changes none of them, so they keep the
            // visibility the recycled holder last had.
            if (listBean1.getType().equals("text")) {
                holder.schemelayout_receive.setVisibility(View.GONE);
                holder.img_receive.setVisibility(View.GONE);
                holder.tv_receive.setVisibility(View.VISIBLE);
                holder.tv_receive.setText(listBean1.getContent());
            } else if (listBean1.getType().equals("image")) {
                holder.schemelayout_receive.setVisibility(View.GONE);
                holder.tv_receive.setVisibility(View.GONE);
                holder.img_receive.setVisibility(View.VISIBLE);
                // For image messages the content is the picture's URL.
                if (listBean1.getContent() != null) {
                    Glide.with(context).load(listBean1.getContent())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .error(R.drawable.placeholder_product_later)
                            .into(holder.img_receive);
                } else {
                    Glide.with(context).load(R.drawable.placeholder_product_later)
                            .dontAnimate()
                            .into(holder.img_receive);
                }

            } else if (listBean1.getType().equals("miniprogrampage")) {
                holder.tv_receive.setVisibility(View.GONE);
                holder.img_receive.setVisibility(View.GONE);
                holder.schemelayout_receive.setVisibility(View.VISIBLE);
                // Card content must be JSON text; malformed JSON throws here and stops the bind.
                JSONObject jsonObject = JSON.parseObject(listBean1.getContent());
                // thumb_url and title are read as strings; a missing key yields null.
                String cardPath = jsonObject.getString("thumb_url");
                String cardTitle = jsonObject.getString("title");
                String cardEventId = jsonObject.getString("eventId");
                LogUtil.Log("小卡片" + cardPath);
                // A null title leaves the text view empty.
                holder.title_receive.setText(cardTitle);

                // Without a thumb_url the card image falls back to the placeholder.
                if (cardPath != null) {
                    Glide.with(context).load(cardPath)
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .error(R.drawable.placeholder_product_later)
                            .into(holder.schemeImage_receive);
                } else {
                    Glide.with(context).load(R.drawable.placeholder_product_later)
                            .dontAnimate()
                            .into(holder.schemeImage_receive);
                }

            }


        } else {
            // The clerk's own message: a mirror of the branch above, using the send-side views.
            holder.contactLayout.setVisibility(View.GONE);
            holder.mineLayout.setVisibility(View.VISIBLE);

            // Only the participant whose id equals the clerk's loads into mineHeadImage. If none
            // matches, the head image is not set on this bind and keeps what the recycled view
            // last showed.
            for (int j = 0; j < listBean.getParticipants().size(); j++) {
                SessionListVO.ListBean.ParticipantsBean participantsBean = listBean.getParticipants().get(j);
                if (participantsBean.getId().equals(Constant.salesclerkInfoVO.getId())) {
                    if (participantsBean.getSgpChannelUserInfo().getAvatarUrl() != null) {
                        Glide.with(context).load(participantsBean.getSgpChannelUserInfo().getAvatarUrl())
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .error(R.drawable.placeholder_product_later)
                                .into(holder.mineHeadImage);
                    } else {
                        Glide.with(context).load(R.drawable.placeholder_product_later)
                                .dontAnimate()
                                .into(holder.mineHeadImage);
                    }
                }
            }

            // Send-side content views follow the same show-one, hide-two rule as the receive side.
            if (listBean1.getType().equals("text")) {
                holder.img_send.setVisibility(View.GONE);
                holder.schemelayout_send.setVisibility(View.GONE);
                holder.tv_send.setVisibility(View.VISIBLE);
                holder.tv_send.setText(listBean1.getContent());
            } else if (listBean1.getType().equals("image")) {
                holder.schemelayout_send.setVisibility(View.GONE);
                holder.tv_send.setVisibility(View.GONE);
                holder.img_send.setVisibility(View.VISIBLE);
                // A null content loads the placeholder directly, as on the receive side.
                if (listBean1.getContent() != null) {
                    Glide.with(context).load(listBean1.getContent())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .error(R.drawable.placeholder_product_later)
                            .into(holder.img_send);
                } else {
                    Glide.with(context).load(R.drawable.placeholder_product_later)
                            .dontAnimate()
                            .into(holder.img_send);
                }

            } else if (listBean1.getType().equals("miniprogrampage")) {
                holder.tv_send.setVisibility(View.GONE);
                holder.img_send.setVisibility(View.GONE);
                holder.schemelayout_send.setVisibility(View.VISIBLE);
                // Same JSON card format as on the receive side.
                JSONObject jsonObject = JSON.parseObject(listBean1.getContent());
                String cardPath = jsonObject.getString("thumb_url");
                String cardTitle = jsonObject.getString("title");
                String cardEventId = jsonObject.getString("eventId");
                LogUtil.Log("小卡片" + cardPath);
                holder.title_send.setText(cardTitle);

                if (cardPath != null) {
                    Glide.with(context).load(cardPath)
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .error(R.drawable.placeholder_product_later)
                            .into(holder.schemeImage_send);
                } else {
                    Glide.with(context).load(R.drawable.placeholder_product_later)
                            .dontAnimate()
                            .into(holder.schemeImage_send);
                }

            }

        }
    }


    @Override
    public int getItemCount() {
        // One row per message; the list must not be null.
        return chatInfoList.size();
    }


    /**
     * 用于初始化ViewHolder的widget，对外提供调用
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contactLayout;
        LinearLayout mineLayout;
        ImageView contactHeadImage;
        ImageView mineHeadImage;
        TextView tv_receive;
        TextView tv_send;
        ImageView img_receive;
        ImageView img_send;
        LinearLayout schemelayout_receive;
        TextView title_receive;
        ImageView schemeImage_receive;
        LinearLayout schemelayout_send;
        TextView title_send;
        ImageView schemeImage_send;


        /**
         * Looks up all fourteen views once per holder, so onBindViewHolder only changes
         * visibility, text and images.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            contactLayout = (LinearLayout) itemView.findViewById(R.id.contactLayout);
            mineLayout = (LinearLayout) itemView.findViewById(R.id.mineLayout);
            contactHeadImage = (ImageView) itemView.findViewById(R.id.contactHeadImage);
            mineHeadImage = (ImageView) itemView.findViewById(R.id.mineHeadImage);
            tv_receive = (TextView) itemView.findViewById(R.id.tv_receive);
            tv_send = (TextView) itemView.findViewById(R.id.tv_send);
            img_receive = (ImageView) itemView.findViewById(R.id.img_receive);
            img_send = (ImageView) itemView.findViewById(R.id.img_send);
            schemelayout_receive = (LinearLayout) itemView.findViewById(R.id.schemelayout_receive);
            title_receive = (TextView) itemView.findViewById(R.id.title_receive);
            schemeImage_receive = (ImageView) itemView.findViewById(R.id.schemeImage_receive);
            schemelayout_send = (LinearLayout) itemView.findViewById(R.id.schemelayout_send);
            title_send = (TextView) itemView.findViewById(R.id.title_send);
            schemeImage_send = (ImageView) itemView.findViewById(R.id.schemeImage_send);

        }

    }


}
