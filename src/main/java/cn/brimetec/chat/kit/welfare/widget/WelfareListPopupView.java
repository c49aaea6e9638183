/*
 * Drawer popup that lists one sender's welfare entries, read page by page from the database into a
 * CommodityAdapter. onCreate builds the list and the database service, onShow loads the first
 * page, and each scroll state change other than idle loads another page. onDismiss resets the page
 * counter and drops the service, which updateData recreates the next time the popup is shown.
 */
package cn.brimetec.chat.kit.welfare.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.brimetec.chat.kit.utils.JLog;
import cn.brimetec.chat.kit.welfare.db.entity.ChatWelfareEntity;
import cn.brimetec.chat.kit.welfare.db.impl.ChatWelfareDbServiceImpl;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalrotia.chat.R;
import com.zalrotia.chat.app.MyApp;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.List;

public class WelfareListPopupView extends DrawerPopupView {

    private RecyclerView recyclerView;
    private CommodityAdapter adapter;
    private ChatWelfareDbServiceImpl chatWelfareDbService;
    private String senderId;
    /**
     * This is the page index passed to the query. It advances after a full first page or after any
     * non-empty later page.
     */
    private int page = 0;
    /**
     * Page size for each query.
     */
    private int num = 10;

    public WelfareListPopupView(@NonNull Context context, String senderId) {
        super(context);
        this.senderId = senderId;
    }

    private void initDb() {
        chatWelfareDbService = new ChatWelfareDbServiceImpl(MyApp.initDatabase());
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommodityAdapter();
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                JLog.pwh("onScrollStateChanged");
                // Each move into dragging or settling triggers a load, whatever the scroll
                // position.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    updateData();
                }
            }
        });
    }

    /**
     * 加载更多福利数据
     *
     * @param num
     * @param page
     */
    private List<ChatWelfareEntity> loadMoreWelfare(int num, int page) {
        return chatWelfareDbService.queryBySender(senderId, num, page);
    }

    /**
     * 更新数据
     */
    private void updateData() {
        JLog.pwh("updateData");
        // The service may have been cleared by onDismiss, so it is rebuilt lazily here.
        if (chatWelfareDbService == null) {
            initDb();
        }
        List<ChatWelfareEntity> data = loadMoreWelfare(num, page);
        // An empty result leaves both the list and page unchanged.
        if (ObjectUtils.isNotEmpty(data)) {
            // With num 10, a first page of 7 rows is shown and page stays 0, so the next load
            // re-queries page 0 and replaces the list. A full first page of 10 sets page to 1, so
            // later loads append.
            if (page == 0) {
                if (data.size() < num) {
                    adapter.setWelfareInfoEntityList(data);
                } else {
                    adapter.setWelfareInfoEntityList(data);
                    page++;
                }
            } else {
                // A later page is appended, and page advances even if that page held fewer than
                // num rows.
                adapter.addWelfareInfoEntityList(data);
                page++;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.welfare_list_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        JLog.pwh("CustomDrawerPopupView onCreate");
        initView();
        initDb();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Resetting page makes the next onShow query page 0 again and replace the adapter's list.
        page = 0;
        chatWelfareDbService = null;
        JLog.pwh("CustomDrawerPopupView onDismiss");
    }

    @Override
    protected void onShow() {
        super.onShow();
        updateData();
        JLog.pwh("CustomDrawerPopupView onShow");
    }
}
