/*
 * Row holder for one welfare entity. ButterKnife fills its four view fields from the item layout
 * in the constructor. onBind then draws the thumbnail, keyword and price and attaches a click
 * handler. On click, the handler picks a shopping app to open from the entity's origin id and
 * falls back to the system browser for any other id.
 */
package cn.brimetec.chat.kit.welfare.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brimetec.chat.kit.GlideApp;
import cn.brimetec.chat.kit.utils.ShopAppUtil;
import cn.brimetec.chat.kit.welfare.db.entity.ChatWelfareEntity;

import com.zalrotia.chat.R;
import com.zalrotia.utils.NumberUtils;

public class WelfareItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_layout)
    RelativeLayout itemLayout;
    @BindView(R.id.drawee_view)
    ImageView img;
    @BindView(R.id.text_title)
    TextView title;
    @BindView(R.id.text_price)
    TextView price;

    private Context context;

    public WelfareItemViewHolder(@NonNull View view) {
        super(view);
        // Binding must happen here, before any onBind, because the view fields stay null until
        // then.
        ButterKnife.bind(this, view);
        // The context is kept from the item view so the click handler can launch other apps even
        // after rebinding.
        context = view.getContext();
    }

    public void onBind(final ChatWelfareEntity entity, int position) {
        setWelfareInfoEntity(entity, position);
    }

    /**
     * 从ChatWelfareEntity对象中填充信息
     *
     * @param chatWelfareEntity
     */
    protected void setWelfareInfoEntity(final ChatWelfareEntity chatWelfareEntity, final int position) {
        // Glide loads the thumbnail URL into the image view, centre-cropped, with the request tied
        // to the item view's context.
        GlideApp.with(itemView.getContext()).load(chatWelfareEntity.getThumbnailUrl()).centerCrop().into(img);
        title.setText(chatWelfareEntity.getKeyword());
        // The price is converted to float before NumberUtils formats it for display.
        price.setText( NumberUtils.formatPrice(chatWelfareEntity.getPrice().floatValue()));
        // Each bind installs a new listener that replaces the previous one, so a recycled row
        // always opens the entity it currently shows.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    // Ids 1 to 4 each call a dedicated ShopAppUtil opener with the keyword and
                    // URL, while any other id opens only the URL in the system browser.
                    switch ((int) chatWelfareEntity.getOriginId().longValue()) {
                        //淘宝、天猫、京东、拼多多
                        case 1:
                            ShopAppUtil.openTaoBaoApp(context, chatWelfareEntity.getKeyword(), chatWelfareEntity.getUrl());
                            break;
                        case 2:
                            ShopAppUtil.openTianMaoApp(context, chatWelfareEntity.getKeyword(), chatWelfareEntity.getUrl());
                            break;
                        case 3:
                            ShopAppUtil.openJingDongApp(context, chatWelfareEntity.getKeyword(), chatWelfareEntity.getUrl());
                            break;
                        case 4:
                            ShopAppUtil.openPinDuoDuoApp(context, chatWelfareEntity.getKeyword(), chatWelfareEntity.getUrl());
                            break;
                        default:
                            ShopAppUtil.openSystemWeb(context, chatWelfareEntity.getUrl());
                            break;
                    }
                }
            }
        });
    }
}
