/*
 * Shows the order history as a paged list with pull to refresh and load more. The loading listener
 * sends a refresh to refreshOrders, which empties the adapter and asks NetworkManager for the
 * first page with a null cursor. It sends a load-more to loadMoreOrders, which asks for the page
 * after nextCursor. Both turn each returned order into an OrderHistoryItem, append the items to
 * the adapter, save the response's cursor and stop the list's matching progress indicator. The
 * card balance passed in by the caller is attached to every item built.
 */
package tech.lantetix.kakachong.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import tech.lantetix.kakachong.R;
import tech.lantetix.kakachong.adapters.OrderHistoryListAdapter;
import tech.lantetix.kakachong.network.NetworkListener;
import tech.lantetix.kakachong.network.NetworkManager;
import tech.lantetix.kakachong.network.NetworkUtils;
import tech.lantetix.kakachong.payment.OrderHistoryItem;
import tech.lantetix.kakachong.proto.nano.Order;

import timber.log.Timber;

public class OrderHistoryActivity extends BaseActivity {
    public final static String TAG = OrderHistoryActivity.class.getSimpleName();

    public final static String KEY_CARD_BALANCE = OrderHistoryActivity.class.getSimpleName() + ".card.balance";

    @Bind(R.id.order_history_list)
    public XRecyclerView listView;

    OrderHistoryListAdapter listAdapter;

    /**
     * Cursor for the next page, taken from the last code-0 response. It is null until such a
     * response arrives and is replaced by every successful refresh.
     */
    String nextCursor;

    /**
     * Read from the KEY_CARD_BALANCE extra, defaulting to 0, and copied into each item when a
     * response is mapped.
     */
    float cardBalance;

    private final XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        // pull to refresh
        @Override
        public void onRefresh() {
            refreshOrders();
        }

        // load the next page
        @Override
        public void onLoadMore() {
            loadMoreOrders();
        }
    };

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setRefreshProgressStyle(22);
        listView.setLoadingMoreProgressStyle(7);
        // setup adapter
        listAdapter = new OrderHistoryListAdapter();
        // The adapter and the loading listener are attached here, before onCreate asks for
        // refreshing, so results have somewhere to go and a listener exists to call.
        listView.setAdapter(listAdapter);
        // 加载中
        listView.setLoadingListener(loadingListener);
    }

    final void refreshOrders() {
        // Clearing happens before the request, so a failed refresh leaves the list empty rather
        // than showing old rows.
        listAdapter.clear();
        // A null cursor asks for the first page. On success, nextCursor is replaced by the
        // response's cursor.
        NetworkManager.getInstance(getApplicationContext()).sendRequest(NetworkUtils.createOrderHistoryRequest(getApplicationContext(), null), new NetworkListener<Order.GetOrderHistoryResponse>() {
            @Override
            public void onError(int status, String message) {
                Timber.d("get orders::" + status + " " + message);
                listView.refreshComplete();
            }

            @Override
            public void onSuccess(Order.GetOrderHistoryResponse response) {
                if (response != null) {
                    // Only result code 0 counts as success. Any other code is logged with its
                    // message and adds no rows.
                    if (response.result.code == 0) {
                        nextCursor = response.nextCursor;
                        Order.OrderItem[] source = response.orders;
                        List<OrderHistoryItem> list = new ArrayList<>();
                        for (Order.OrderItem item : source) {
                            // The price is passed as its string form and the quantity is divided
                            // by 100, so a quantity of 250 becomes 2.5.
                            list.add(new OrderHistoryItem(item.orderId
                                    , item.title
                                    , item.productId
                                    , item.price + ""
                                    , item.quantity / 100f
                                    , item.status
                                    , item.payType
                                    , cardBalance
                            ));
                        }
                        listAdapter.addItems(list);
                        // Every branch, failures included, ends with listView.refreshComplete()
                        // exactly once.
                        listView.refreshComplete();
                    } else {
                        Timber.d("get orders:: " + response.result.code + " " + response.result.message);
                        listView.refreshComplete();
                    }
                } else {
                    Timber.d("get orders:: null response");
                    listView.refreshComplete();
                }
            }
        });

    }

    final void loadMoreOrders() {
        // Unlike refreshOrders, this keeps the existing rows and appends the new page after them.
        // nextCursor advances only on a code-0 response, so after a failed load the next attempt
        // asks for the same page again.
        NetworkManager.getInstance(getApplicationContext()).sendRequest(NetworkUtils.createOrderHistoryRequest(getApplicationContext(), nextCursor), new NetworkListener<Order.GetOrderHistoryResponse>() {
            @Override
            public void onError(int status, String message) {
                Timber.d("get orders::" + status + " " + message);
                listView.loadMoreComplete();
            }

            @Override
            public void onSuccess(Order.GetOrderHistoryResponse response) {
                if (response != null) {
                    if (response.result.code == 0) {
                        nextCursor = response.nextCursor;
                        Order.OrderItem[] source = response.orders;
                        List<OrderHistoryItem> list = new ArrayList<>();
                        for (Order.OrderItem item : source) {
                            list.add(new OrderHistoryItem(item.orderId
                                    , item.title
                                    , item.productId
                                    , item.price + ""
                                    , item.quantity / 100f
                                    , item.status
                                    , item.payType
                                    , cardBalance
                            ));
                        }
                        listAdapter.addItems(list);
                        // Every branch of a page load ends with listView.loadMoreComplete()
                        // instead of the refreshComplete() used by refresh.
                        listView.loadMoreComplete();
                    } else {
                        Timber.d("get orders:: " + response.result.code + " " + response.result.message);
                        listView.loadMoreComplete();
                    }
                } else {
                    Timber.d("get orders:: null response");
                    listView.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected int getTitleResId() {
        return R.string.orders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);
        setupList();
        // Called only after setupList has attached the adapter and the loading listener.
        listView.setRefreshing(true);
        nextCursor = null;
        Timber.tag(TAG);
        if (getIntent() != null) {
            // Set after the refresh is requested. Items built from a response take whatever value
            // cardBalance holds when that response is mapped.
            cardBalance = getIntent().getFloatExtra(KEY_CARD_BALANCE, 0);
        }
    }
}
