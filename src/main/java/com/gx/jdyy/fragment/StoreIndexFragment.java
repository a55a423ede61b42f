/*
 * Runs a store's home screen: a banner carousel filled from HomeModel, and a list of order
 * reminders filled from OrderWarnsModel whose rows count down once a second. onCreateView wires
 * the views, registers this fragment as the listener of both models, and fires the first request
 * of each; every answer comes back through OnMessageResponse, which tells the two apart by URL
 * suffix. All view updates run on myHandler's thread: a scheduled executor posts message 1 every 4
 * s to advance the banner, and message 4 reschedules itself each second to tick the countdowns.
 * The isRefreshing and isLoadingMore flags carry state from a pull gesture to its answer. The
 * buttons either start activities or swap a fragment into the host activity's container.
 */
package com.gx.jdyy.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gx.jdyy.activity.PromotionAndOfferActivity;
import com.gx.jdyy.activity.SystemMessageActivity;
import com.gx.jdyy.adapter.RefreshAndLoadListAdapter;
import com.gx.jdyy.department.JdyyApp;
import com.gx.jdyy.department.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.HomeModel;
import com.gx.jdyy.model.OrderWarnsModel;
import com.gx.jdyy.myinterface.OnHeadTipListener;
import com.gx.jdyy.myview.XListViewForStoreIndex;
import com.gx.jdyy.protocol.OrderWarn;
import com.gx.jdyy.protocol.PLAYER;
import com.gx.jdyy.zxing.CaptureActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for three sources at once: head-tip show/hide from the list, network
 * answers from both models, and pull-to-refresh and load-more from the list.
 */
public class StoreIndexFragment extends Fragment implements OnHeadTipListener, BusinessResponse, XListViewForStoreIndex.IXListViewListener {
	private View mMainView ;
    private ImageButton promo_info_btn=null, sweep_btn=null,training_consultation_btn=null,complaints_suggestion_btn=null,system_message_btn=null,order_info_btn=null;
    private View listHeadTip;
    private TextView indexTitle = null;
    /**
     * Replaced on every startScrollImagesViewPager call and only shut down, never set back to
     * null, so a stopped executor may be shut down again.
     */
    private ScheduledExecutorService scheduledExecutorService;
	private XListViewForStoreIndex orderTipListView = null;
    private ImageView tipImage;
	RefreshAndLoadListAdapter orderTipListViewAdapter=null;  //訂單提醒列表适配器
	/**
	 * The pending one-shot that restarts the carousel 3 s after a touch or refresh; the touch
	 * handler, onRefresh and onDestroyView cancel its Timer first.
	 */
	private TimerTask task;
    public OrderInformationFragment orderInformationFragment;
	private Timer delayTimer;
	/**
	 * One list object for the fragment's life: created empty in getOrderTipList, refilled in place
	 * by OnMessageResponse, and read by the countdown tick and the item click.
	 */
	List<OrderWarn> orderLists = null;
	public OrderWarnsModel model;
    private HomeModel homeModel;


	private List<ImageView> bannerImages = null;
    private List<ImageView> dotsImageViews = null;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

	//ViewPager 輪播图使用变量
    private List<PLAYER> playerList;
    /**
     * currentItem is the page on show, moved by message 1 and by onPageSelected; oldCurrentItem is
     * the dot to un-highlight on the next page change. onRefresh resets both to 0 to match the
     * rebuilt dots.
     */
    int currentItem  = 0;
    int oldCurrentItem = 0;
    private LinearLayout dotsLayout = null;
    /**
     * Set by a list-item click just before the order details fragment is shown; being public
     * static, it outlives this fragment instance.
     */
    public static String orderid=null;
    /**
     * True from onRefresh until the banner answer arrives; while set, a second pull only closes
     * the spinner, and the carousel restarts after 3 s instead of at once.
     */
    private boolean isRefreshing =false;
    private boolean isLoadingMore =false;// 正在等加载更多的应答
	// 1: 轮播图切换到下一张；4: 订单倒计时每秒减一
	private Handler myHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1)
			{
				if(bannerViewPager==null||bannerImages==null||bannerImages.size()==0)
					return;
				// Wraps with modulo, so with 3 images the pages go 0, 1, 2, then back to 0.
				currentItem=(currentItem+1)%bannerImages.size();
				bannerViewPager.setCurrentItem(currentItem);
			}
			// 處理 ListView item 比價時鐘刷新
			if(msg.what==4)
			{
				// The countdown tick can arrive before onCreateView has built the list, hence the
				// null check.
				if(orderLists==null)
				    return;
				boolean isNeedCountTime=false;
				for (int i=0;i<orderLists.size();i++)
                {
                    OrderWarn order=orderLists.get(i);
					Long time=order.remainTime;
					// Each row counts down on its own and stops at zero: a row at 3 becomes 2, a
					// row at 0 stays 0.
					if(time>0)
					{
                        isNeedCountTime=true;
						time-=1;
					}
					order.remainTime=time;
                }

				orderTipListViewAdapter.notifyDataSetChanged();
				// The tick reschedules itself only while some row still had time left, so once
				// every row is at zero the loop ends after one last redraw.
				if(isNeedCountTime)
                    myHandler.sendEmptyMessageDelayed(4, 1000);

			}
		}

	};
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are looked up with R.string ids; the title view comes from the host activity's
		// layout, while the rest come from the inflated one.
		mMainView = inflater.inflate(R.layout.store_index, container, false);
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		indexTitle=(TextView)getActivity().findViewById(R.string.nsdk_string_rg_its_history_is_on);
		promo_info_btn=(ImageButton)mMainView.findViewById(R.string.nsdk_string_rp_lack_of_some_data);
		sweep_btn=(ImageButton)mMainView.findViewById(R.string.nsdk_string_rp_data_not_exist);
		training_consultation_btn=(ImageButton)mMainView.findViewById(R.string.nsdk_string_rp_alert_notification);
		complaints_suggestion_btn=(ImageButton)mMainView.findViewById(R.string.nsdk_string_rp_alert_confirm);
		system_message_btn=(ImageButton)mMainView.findViewById(R.string.nsdk_string_rp_network_tip);
		order_info_btn=(ImageButton)mMainView.findViewById(R.string.nsdk_string_rp_lack_data_tips);
		listHeadTip=mMainView.findViewById(R.string.nsdk_string_od_download_size);
		orderTipListView =(XListViewForStoreIndex) mMainView.findViewById(R.string.nsdk_string_od_province_and_city);
        tipImage =(ImageView)mMainView.findViewById(R.string.nsdk_string_route_plan_from_to);
        bannerViewPager = (ViewPager)mMainView.findViewById(R.string.nsdk_string_rg_pick_end_point);
        // Stops parents from stealing horizontal drags meant for the banner pager.
        bannerViewPager.setOnTouchListener(new MyPageTouchListener());
		indexTitle.setText("药店管理平台");

		// Returns an empty list at once; rows appear only when OnMessageResponse fills it. It must
		// run before the adapter is built, because the adapter is handed this very list.
		orderLists=getOrderTipList();
        initBannerImages();
        orderTipListViewAdapter=new RefreshAndLoadListAdapter(getActivity(),orderLists);
        orderTipListView.setAdapter(orderTipListViewAdapter);
        orderTipListView.setOnHeadTipListener(this);
		// The id 0 is passed back to onRefresh and onLoadMore, which ignore it.
		orderTipListView.setXListViewListener(this,0);
		orderTipListView.setPullRefreshEnable(true);
        orderTipListView.setPullLoadEnable(true);
        orderTipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // With three header rows ahead of the data, clicking position 3 reads orderLists[0].
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				orderid=orderLists.get(position-3).orderid; // 减去列表头部条目的偏移，得到 orderLists 中对应的数据

				// Reuses the order button's handler, so the item click runs the same fragment
				// switch and tab icon updates.
				order_info_btn.performClick();

            }
        });
        order_info_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// A new details fragment on each click replaces whatever sits in the host
				// container; the instance is kept in a public field.
				orderInformationFragment=new OrderInformationFragment();
				FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()  //獲取主界面 Fragment 切換管理器，開始創建切換動作事物
						.beginTransaction();
				// After the commit, five image views in the host activity get a fixed set of
				// drawables; the other two fragment buttons below set the same five views to their
				// own sets.
				fragmentTransaction.replace(R.string.nsdk_string_route_option_anolog_navi, orderInformationFragment);
				fragmentTransaction.commit();
                ((ImageView)getActivity().findViewById(R.string.nsdk_string_od_download_request_fail)).setImageResource(R.drawable.nsdk_drawable_rg_demogps_pause);
                ((ImageView)getActivity().findViewById(R.string.nsdk_string_od_waiting_delete_data)).setImageResource(R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled_night);
                ((ImageView)getActivity().findViewById(R.string.nsdk_string_od_download_request_net_work)).setImageResource(R.drawable.nsdk_drawable_rg_demogps_play_night);
                ((ImageView)getActivity().findViewById(R.string.nsdk_string_od_updating_alert)).setImageResource(R.drawable.nsdk_drawable_rg_demogps_pause_night);
				((ImageView)getActivity().findViewById(R.string.nsdk_string_od_update_suspend_alert)).setImageResource(R.drawable.nsdk_drawable_rg_fullview_prj_right_selector);

            }
        });
        sweep_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent);
            }
        });
        promo_info_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), PromotionAndOfferActivity.class);
                startActivity(intent);
            }
        });

        training_consultation_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ImageView)getActivity().findViewById(R.string.nsdk_string_od_download_request_fail)).setImageResource(R.drawable.nsdk_drawable_rg_btn_zoom_out_normal_night);
				((ImageView)getActivity().findViewById(R.string.nsdk_string_od_waiting_delete_data)).setImageResource(R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled_night);
				((ImageView)getActivity().findViewById(R.string.nsdk_string_od_download_request_net_work)).setImageResource(R.drawable.nsdk_drawable_rg_demogps_play_night);
				((ImageView)getActivity().findViewById(R.string.nsdk_string_od_updating_alert)).setImageResource(R.drawable.nsdk_drawable_rg_demogps_play);
				((ImageView)getActivity().findViewById(R.string.nsdk_string_od_update_suspend_alert)).setImageResource(R.drawable.nsdk_drawable_rg_fullview_prj_right_selector);

				// Same switch pattern as the order button, with this button's own set of icons
				// applied before the replace.
				Fragment trainFragment=new TrainFragment();
				FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()  //獲取主界面 Fragment 切換管理器，開始創建切換動作事物
						.beginTransaction();
				fragmentTransaction.replace(R.string.nsdk_string_route_option_anolog_navi, trainFragment);
				fragmentTransaction.commit();


            }
        });
        complaints_suggestion_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ImageView)getActivity().findViewById(R.string.nsdk_string_od_download_request_fail)).setImageResource(R.drawable.nsdk_drawable_rg_btn_zoom_out_normal_night);
                ((ImageView)getActivity().findViewById(R.string.nsdk_string_od_waiting_delete_data)).setImageResource(R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled_night);
                ((ImageView)getActivity().findViewById(R.string.nsdk_string_od_download_request_net_work)).setImageResource(R.drawable.nsdk_drawable_rg_demogps_play_night);
                ((ImageView)getActivity().findViewById(R.string.nsdk_string_od_updating_alert)).setImageResource(R.drawable.nsdk_drawable_rg_demogps_pause_night);
                ((ImageView)getActivity().findViewById(R.string.nsdk_string_od_update_suspend_alert)).setImageResource(R.drawable.nsdk_drawable_rg_fullview_prj_right_selector_night);
                // Replaces the host container's fragment, exactly as the training button does,
                // after applying this button's icon set.
                Fragment comFragment=new ComplainAndSuggestionFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()  //獲取主界面 Fragment 切換管理器，開始創建切換動作事物
                        .beginTransaction();
                fragmentTransaction.replace(R.string.nsdk_string_route_option_anolog_navi, comFragment);
                fragmentTransaction.commit();
            }
        });
        system_message_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), SystemMessageActivity.class);
                startActivity(intent);
            }
        });
		return mMainView;
	}
    /**
     * Stops the previous executor and builds a new one, so only one advances the banner. The timer
     * thread calls this too, hence synchronized with the stop.
     */
    public synchronized void startScrollImagesViewPager(){
        StopScrollImagesViewPager();
        scheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        // 1秒后开始，每4秒钟切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 4,
                TimeUnit.SECONDS);
    }
    /**
     * shutdown lets a run already in progress finish but starts no new ones.
     */
    public synchronized void StopScrollImagesViewPager() {
        if (scheduledExecutorService!=null)
            scheduledExecutorService.shutdown();
    }

    /**
     * Builds one dot per playerList entry, with the first highlighted to match page 0 and
     * oldCurrentItem 0. It expects dotsLayout to be empty beforehand, as OnMessageResponse
     * ensures.
     */
    public void initDots(){
        dotsImageViews = new ArrayList<ImageView>();
        ImageView dot;
        dotsLayout=(LinearLayout)mMainView.findViewById(R.string.nsdk_string_route_plan_detail);
        for(int i=0;i <playerList.size();i++)
        {
            dot=new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(5, 0, 5, 0);
            // The 20x20 passed to the constructor is overwritten, so each dot ends up 15x15 with a
            // margin of 5 on the left and right.
            params.width = 15;
            params.height = 15;
            dot.setAlpha(1.0f);
            dot.setLayoutParams(params);

            dot.setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_right_front);
            if(i == 0){
                dot.setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_right_front_s);
            }
            dotsImageViews.add(dot);
            dotsLayout.addView(dot);
        }

    }
	/**
	 * Creates the order model, subscribes this fragment to it, and asks for the first page with
	 * "0" as the cursor; onLoadMore later passes the last orderid instead.
	 */
	public List<OrderWarn> getOrderTipList()
	{
		List<OrderWarn> orderLists=new ArrayList<OrderWarn>();
		model=new OrderWarnsModel(getActivity());
		model.addResponseListener(this  );
		model.getOrderWarns("0");
		return orderLists;
	}
    /**
     * Only fires the request; the banner is built when its answer reaches OnMessageResponse.
     */
    public void initBannerImages(){
        homeModel=new HomeModel(getActivity());
        homeModel.addResponseListener(this);
        homeModel.getHomeSlideAdImage();
    }
	@Override
	public void onHeadTipShow() {
		listHeadTip.setVisibility(View.VISIBLE);
	}
	@Override
	public void onHeadTipHide() {
		listHeadTip.setVisibility(View.GONE);
	}

	@SuppressWarnings("static-access")
	@Override
	public void OnMessageResponse(String url, JSONObject jo,AjaxStatus status)
			throws JSONException {
		// 离开首页后才到的应答不再处理
		if(!isAdded())
			return;
		if(url.endsWith("/OrderRemindByStore!apiOrderRemindByStore.html2"))
		{
			// Drops any pending tick before message 4 is sent again below, so no two countdown
			// chains run at once.
			myHandler.removeMessages(4);
			// Both spinners are closed whichever gesture led to this answer.
			orderTipListView.stopLoadMore();
			orderTipListView.stopRefresh();
			orderTipListView.setRefreshTime();
			// Only setPullLoadEnable is under this if; the clear, addAll, notify and countdown
			// restart below always run. Load-more is turned off when the response is empty or
			// a load-more brought no more items than the list already shows.
			if(model.data.size()==0||(isLoadingMore&&model.data.size()==orderLists.size()))
				orderTipListView.setPullLoadEnable(false);
			isLoadingMore=false;
				// Replaces the shown rows with model.data as a whole rather than appending, so
				// after a load-more the list shows whatever model.data now holds.
				orderLists.clear();
				orderLists.addAll(model.data);
				orderTipListViewAdapter.notifyDataSetChanged();// 刷新订单页面数据
				myHandler.sendEmptyMessage(4);  // 刷新订单处理比价时钟
		}
        if(url.endsWith("/StoreDepatAdIndexColumn!apiStoreDepatAdIndexColumn.html2")) {
            // When success is not 1, the old banner stays as it was and only isRefreshing is
            // reset.
            if (homeModel.responseStatus.success==1) {
            	// Detaches each old drawable's callback before the views are dropped, so the old
            	// drawables no longer refer back to them.
            	if(dotsImageViews!=null) {
					for (ImageView iv :dotsImageViews) {
						android.graphics.drawable.Drawable drawable = iv.getDrawable();
						if (drawable != null)
							drawable.setCallback(null);
					}
					dotsImageViews.clear();
				}
                if(bannerImages!=null) {
                	for (ImageView iv :bannerImages) {
						android.graphics.drawable.Drawable drawable = iv.getDrawable();
						if (drawable != null)
							drawable.setCallback(null);
					}
                    if(bannerImages!=null)
                        bannerImages.clear();
                }
                // Clears the dots so initDots adds the new set to an empty layout.
                if(dotsLayout!=null)
                    dotsLayout.removeAllViews();
                // Keeps the existing list object when there is one; otherwise it takes the model's
                // list itself.
                if(playerList!=null){
					playerList.clear();
                	playerList.addAll(homeModel.playerList);}
                else
                    playerList=homeModel.playerList;
                bannerImages = new ArrayList<ImageView>();
                if (playerList.size()>0) {
                    // The placeholder image shows only when the answer has no slides.
                    tipImage.setVisibility(View.GONE);
                    for(int i=0;i<playerList.size();i++)
					{
						ImageView imageView = new ImageView(getActivity());
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
						imageView.setLayoutParams(layoutParams);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						// Each slide's URL is a fixed host prefix plus its slideImg path; the
						// image loader fills the view asynchronously using the app's shared
						// display options.
						imageLoader.displayImage("http://api.pharmacy.example"+playerList.get(i).slideImg,imageView,JdyyApp.options);
						bannerImages.add(imageView);

                    }
                    initDots();
                    // A fresh adapter each time makes the pager reread the page count from the new
                    // bannerImages.
                    bannerViewPager.setAdapter(new BannerViewPagerAdapter());//设置适配器
                    bannerViewPager.setOnPageChangeListener(new MyPageChangeListener());
                    // After a pull-refresh, autoplay waits 3 s; otherwise it starts at once. A
                    // single image never autoplays.
                    if(isRefreshing) {
						delayTimer = new Timer();
						task = new TimerTask() {
							@Override
							public void run() {
								// Checked again when the timer fires, because a later answer may
								// have replaced bannerImages by then.
								if (bannerImages != null && bannerImages.size() > 1)
									startScrollImagesViewPager();
							}
						};
						//3秒后执行  task
						delayTimer.schedule(task, 3000);
						isRefreshing = false;
					}else {
						if (bannerImages != null && bannerImages.size() > 1)
							startScrollImagesViewPager();
					}
                }else {
                    tipImage.setVisibility(View.VISIBLE);
                }
            }
            // A refresh ends with its banner answer, even a refused or empty one.
            isRefreshing = false;
        }

	}
	private ViewPager bannerViewPager;
    /**
     * 首頁 轮播图  ViewPager 适配器
     *
     */
    private class BannerViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            return bannerImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // The pages are the ImageViews themselves, so instantiateItem returns the view as its
            // own key.
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {

            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, final int position) {

            // Tapping a slide shows its title in a long toast; the position is captured when the
            // page is created.
            bannerImages.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), playerList.get(position).slideTitle, Toast.LENGTH_LONG).show();
                }
            });
           // Each touch stops autoplay, cancels any pending restart, and schedules a new one 3 s
           // later, so repeated touches keep pushing the restart back. Returning false lets the
           // click still fire.
           bannerImages.get(position).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(delayTimer!=null)
                        delayTimer.cancel();
					StopScrollImagesViewPager();
					delayTimer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
							if (bannerImages != null && bannerImages.size() > 1)
								startScrollImagesViewPager();
                        }
                    }; //3秒后重新开始轮播
					delayTimer.schedule(task, 3000);
                    return false;
                }
            });

            ((ViewPager) container).addView(bannerImages.get(position));
            return bannerImages.get(position);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView((View) object);
        }
    }

        private class MyPageChangeListener implements  ViewPager.OnPageChangeListener {
            boolean isAutoPlay = false;
            @Override
            public void onPageScrollStateChanged(int state) {
                // isAutoPlay records whether the pager last went through settling.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:// 什么都没做。
                        // With 4 pages, a drag on page 3 that cannot move goes from dragging
                        // straight to idle with no settling, so the pager jumps to page 0;
                        // likewise a drag on page 0 jumps to page 3. A real swipe settles first
                        // and is left alone.
                        if (bannerViewPager.getCurrentItem() == bannerViewPager
                                .getAdapter().getCount() - 1 && !isAutoPlay) {
                            bannerViewPager.setCurrentItem(0);
                        } else if (bannerViewPager.getCurrentItem() == 0 && !isAutoPlay) {
                            bannerViewPager.setCurrentItem(bannerViewPager.getAdapter().getCount() - 1);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:// 正在被手指拖动
                        isAutoPlay=false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// 正在自动滑向目标页
                        isAutoPlay=true;
                        break;

                }
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int currentPosition) {
            	// Un-highlights the previous dot and highlights the new one; this relies on
            	// dotsImageViews having one dot per page.
            	currentItem=currentPosition;
            	dotsImageViews.get(oldCurrentItem).setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_right_front);
            	dotsImageViews.get(currentItem).setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_right_front_s);
                oldCurrentItem = currentItem;
            }
        }//end MyPageChangeListener

    @SuppressLint("ClickableViewAccessibility")
	private class MyPageTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            int act = arg1.getAction();
            // Asks the pager's parents not to intercept down, move and up events; returning false
            // still lets the pager handle them itself.
            if (act == MotionEvent.ACTION_DOWN || act == MotionEvent.ACTION_MOVE || act == MotionEvent.ACTION_UP) {
                ((ViewGroup) arg0).requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
    }//end MyPageTouchListener

	/**
	 * Runs on the executor thread and only posts message 1, so the pager is changed on the
	 * handler's thread.
	 */
	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			synchronized (bannerViewPager) {
				myHandler.sendEmptyMessage(1);
			}
		}
	}
	@Override
	public void onRefresh(int id) {
        // A new first page is coming, so load-more is allowed again.
        orderTipListView.setPullLoadEnable(true);
		if(!isRefreshing){
			// Cancels a pending restart and stops autoplay before the new banner answer rebuilds
			// the pages and dots.
			if(delayTimer!=null)
				delayTimer.cancel();
			oldCurrentItem = 0;
			currentItem = 0;
			StopScrollImagesViewPager();
			homeModel.getHomeSlideAdImage();
			model.getOrderWarns("0");
			isRefreshing = true;
		}else {
			// A pull made while a refresh is still waiting just closes its spinner.
			orderTipListView.stopRefresh();
		}


	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 离开首页时停止轮播和订单倒计时
		if(delayTimer!=null)
			delayTimer.cancel();
		StopScrollImagesViewPager();
		// Removes any queued banner advance and countdown ticks so neither touches the views after
		// they are gone.
		myHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onLoadMore(int id) {
		// The cursor is the orderid of the last order held; with no orders nothing is requested
		// and isLoadingMore stays false.
		if(model.data.size()>0) {
			isLoadingMore=true;
			model.getOrderWarns(model.data.get(model.data.size()-1).orderid);
		}
	}

}
