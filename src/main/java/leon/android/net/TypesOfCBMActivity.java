/*
 * Lets the user pick one entry from a list of car brands, car types or machine types, chosen by
 * the CCM_TYPE extra, and returns the picked cid to the caller. onCreate inflates the single pager
 * page first so the ListView exists, then fills SEff_List_Name from the ControlPCActivity database
 * tables and binds a fresh adapter. Typing in the search box rebuilds the list and adapter the
 * same way, filtered by the text. Tapping a row stores its cid and calls toBackFinish, which
 * writes the choice into DataStruct.user and finishes with RESULT_OK, as does the top-bar back
 * control.
 */
package leon.android.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import leon.android.CHS_PageAdapter;
import leon.android.ControlPCActivity;
import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.net.bean.CarBrands;
import leon.android.net.bean.CarTypes;
import leon.android.net.bean.ImageText_Data;
import leon.android.net.bean.MacTypes;
import leon.android.net.bean.MacsAgentName;
import leon.tools.MVP_ViewPage;

public class TypesOfCBMActivity extends Activity {
	private Context mContext = null;
	
	private LinearLayout lLY_Back;
	private TextView TV_PageName;

	private EditText ET_Search;
	private Button B_Search;

	private static final int Title_NUM = 4; // 标签总数
	/**
	 * Only one page is built, so every per-page array below has a single slot and the code only
	 * ever touches index 0.
	 */
	private static final int PAGE_NUM = 1; // 页面总数
	private MVP_ViewPage VP_CHS_Pager=null;
	/**
	 * Current search box text; it stays empty until the user types, so the first load fetches
	 * unfiltered lists where the query depends on it.
	 */
	private String searchString="";
	private String searchKeyword="";
	
	private List<CarBrands> ListCarBrands = new ArrayList<CarBrands>();
	private List<CarTypes> ListCarTypes = new ArrayList<CarTypes>();
	private List<MacTypes> ListMacTypes = new ArrayList<MacTypes>();
	private List<MacsAgentName> ListMacsAgentName = new ArrayList<MacsAgentName>();
	/**
	 * These are reused as loop variables while copying rows, so after a load each holds the last
	 * row copied, or its initial object if its list was empty.
	 */
	private CarBrands carBrands=new CarBrands();
	private CarTypes carTypes=new CarTypes();
	private MacTypes macTypes=new MacTypes();
	private MacsAgentName macsAgentName=new MacsAgentName();
	
	
	private View []LY_VIEW= new View[PAGE_NUM];  //页面总数
	private ListView []mListViewSF= new ListView[PAGE_NUM];	
	private ListImageTextViewAdapter []SEffAdapterSF= new ListImageTextViewAdapter[PAGE_NUM];
	/**
	 * Rows shown by the list, shared by the initial load and the text watcher; each of them clears
	 * and refills it before wrapping it in a new adapter.
	 */
	private List<ImageText_Data> SEff_List_Name =new ArrayList<ImageText_Data>(); 
	
	/**
	 * Compared only against the SEFF_UpLoad_Activity constants; a value matching none of them
	 * leaves the list empty.
	 */
	private int CCM_TYPE=0;  //0:brand  1:type 2:mac type
	private String CarBrandCid="";
	private String CarTypeCid="";
	private String MacTypeCid="";
	/**
	 * cid of the tapped row; it stays empty until a row is clicked, and toBackFinish returns it
	 * whatever its value.
	 */
	private String cid="";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_types_cbm_set);
		mContext = TypesOfCBMActivity.this;
		
		// getExtras must return a bundle here; a missing CCM_TYPE reads as 0, and the three cid
		// extras fall back to an empty string.
		Bundle bundle = getIntent().getExtras();
		CCM_TYPE = bundle.getInt("CCM_TYPE");
		CarBrandCid=bundle.getString("CarBrandCid","");
		CarTypeCid=bundle.getString("CarTypeCid","");
		MacTypeCid=bundle.getString("MacTypeCid","");
		
		// InitViewPager must run before initDataListView, which calls setAdapter on
		// mListViewSF[0], and the click listener can only be attached once that adapter exists.
		InitViewPager();
		initHeadBar();	
				
		initDataListView();
		
		initSEffAdapterClickListen();
	}

	// ----------------------------------------------------------------------------
	/**
	 * 按搜索关键字的查询内容
	 */	
	private void initDataListView() {
		
		// Brands are loaded in full with no keyword filter; each brand row is tagged "1" while the
		// other two kinds pass "0".
		if(CCM_TYPE==SEFF_UpLoad_Activity.CCM_CAR_BRAND){
			SEff_List_Name.clear();
			ListCarBrands=ControlPCActivity.dbCarBrands_Table.getTableList();
			for(int i=0;i<ListCarBrands.size();i++){
				carBrands = ListCarBrands.get(i);
				SEff_List_Name.add(new ImageText_Data(
						carBrands.Get_id(), carBrands.Get_img_path(),
						carBrands.Get_name(),carBrands.Get_cid(),"","","","1" ));
			}
		}else if(CCM_TYPE==SEFF_UpLoad_Activity.CCM_CAR_TYPES){
			ListCarTypes.clear();
			SEff_List_Name.clear();
			// Types are limited to the brand held in DataStruct.user and matched on name against
			// searchString, which is empty on the first load.
			ListCarTypes=ControlPCActivity.dbCarTypes_Table.findByBaseForKeyword("brand_id", DataStruct.user.Get_carBrand_Cid(), "name", searchString);
			for(int i=0;i<ListCarTypes.size();i++){
				carTypes = ListCarTypes.get(i);
				SEff_List_Name.add(new ImageText_Data(
						carTypes.Get_id(), carTypes.Get_img_path(),
						carTypes.Get_name(),carTypes.Get_cid(),"","","" ,"0"));
			}
		}else if(CCM_TYPE==SEFF_UpLoad_Activity.CCM_MAC_TYPES){
			ListMacsAgentName.clear();
			SEff_List_Name.clear();
			// Machine types are always restricted to AgentID "16"; the cname keyword filter is
			// added only when there is search text.
			if(searchString.length()>0){
				ListMacsAgentName=ControlPCActivity.dbMacsAgentName_Table.findByBaseForKeyword("AgentID" ,"16","cname",searchString);
			}else{
				ListMacsAgentName = ControlPCActivity.dbMacsAgentName_Table.findByKeyword("AgentID", "16"); 
			}
			
			System.out.println("BUG --ListMacsAgentName.size s="+ListMacsAgentName.size());
			for(int i=0;i<ListMacsAgentName.size();i++){
				macsAgentName = ListMacsAgentName.get(i);
				SEff_List_Name.add(new ImageText_Data(
						macsAgentName.Get_id(),"", 
						macsAgentName.Get_cname(),macsAgentName.Get_cid(),"","","" ,"0"));
				System.out.println("BUG --macsAgentName.Get_cname("+i+")="+macsAgentName.Get_cname());
			}
		}
		
		// A new adapter is built over the refilled list on every load rather than notifying the
		// old one, so its click listener has to be set afterwards.
		SEffAdapterSF[0] = new ListImageTextViewAdapter(mContext,SEff_List_Name);
		mListViewSF[0].setAdapter(SEffAdapterSF[0]);
	}
	
	/**
	 * 检测文件是否存在
	 * @param strFile
	 */
	public boolean fileIsExists(String strFile) {
		try {
			File f = new File(strFile);
			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
		return true;
	}


	private void initHeadBar() {
		/* Head Top Bar */
		lLY_Back = (LinearLayout) findViewById(R.id.id_llyout_net_back);
		TV_PageName = (TextView) findViewById(R.id.di_tv_net_pagedown_name);
		TV_PageName
				.setText(getResources().getString(R.string.net_downed));

		ET_Search = (EditText) findViewById(R.id.id_et_download_search_edit);
		B_Search = (Button) findViewById(R.id.id_b_search);
		searchKeyword = "file_name";

		/********************************** Click Event ************************************/
		
		lLY_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toBackFinish();
			}
		});
		
		// Starts another instance of this activity with the same extras as this one, so the new
		// screen loads from scratch; the typed text is not passed along.
		B_Search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, TypesOfCBMActivity.class);
				intent.putExtras(getIntent());
				mContext.startActivity(intent);
			}
		});
		
		ET_Search.addTextChangedListener(new TextWatcher() {

			// Runs on each edit and rebuilds the list from scratch. For brands an empty box
			// restores the full table while any text filters by name, so clearing the box after
			// typing "A" reloads every brand.
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				searchString=String.valueOf(ET_Search.getText());
				if(CCM_TYPE==SEFF_UpLoad_Activity.CCM_CAR_BRAND){
					ListCarBrands.clear();
					SEff_List_Name.clear();
					if(searchString.length()>0){
						ListCarBrands=ControlPCActivity.dbCarBrands_Table.findByKeyword("name",searchString);
					}else{
						ListCarBrands=ControlPCActivity.dbCarBrands_Table.getTableList();
					}
					
					for(int i=0;i<ListCarBrands.size();i++){
						carBrands = ListCarBrands.get(i);
						SEff_List_Name.add(new ImageText_Data(
								carBrands.Get_id(), carBrands.Get_img_path(),
								carBrands.Get_name(),carBrands.Get_cid(),"","","" ,"1"));
					}
				}else if(CCM_TYPE==SEFF_UpLoad_Activity.CCM_CAR_TYPES){
					ListCarTypes.clear();
					SEff_List_Name.clear();
					// Unlike brands, types always go through the keyword query, including when
					// searchString is empty.
					ListCarTypes=ControlPCActivity.dbCarTypes_Table.findByBaseForKeyword("brand_id", DataStruct.user.Get_carBrand_Cid(), "name", searchString);
					
					for(int i=0;i<ListCarTypes.size();i++){
						carTypes = ListCarTypes.get(i);
						SEff_List_Name.add(new ImageText_Data(
								carTypes.Get_id(), carTypes.Get_img_path(),
								carTypes.Get_name(),carTypes.Get_cid(),"","","" ,"0"));
					}
				}else if(CCM_TYPE==SEFF_UpLoad_Activity.CCM_MAC_TYPES){
					ListMacsAgentName.clear();
					SEff_List_Name.clear();
					if(searchString.length()>0){
						ListMacsAgentName=ControlPCActivity.dbMacsAgentName_Table.findByBaseForKeyword("AgentID" ,"16","cname",searchString);
					}else{
						ListMacsAgentName = ControlPCActivity.dbMacsAgentName_Table.findByKeyword("AgentID", "16");
					}
	
					System.out.println("BUG --ListMacsAgentName.size s="+ListMacsAgentName.size());
					for(int i=0;i<ListMacsAgentName.size();i++){
						macsAgentName = ListMacsAgentName.get(i);
						SEff_List_Name.add(new ImageText_Data(
								macsAgentName.Get_id(),"", 
								macsAgentName.Get_cname(),macsAgentName.Get_cid(),"","","" ,"0"));
					}
				}
				
				SEffAdapterSF[0] = new ListImageTextViewAdapter(mContext,SEff_List_Name);
				mListViewSF[0].setAdapter(SEffAdapterSF[0]);

				// Re-attached because the adapter was just replaced; without this the rows of the
				// filtered list would ignore taps.
				initSEffAdapterClickListen();
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}			
			public void afterTextChanged(Editable s) {}
		});		

	}



	/**
	 * Writes the selection into DataStruct.user and returns it to the caller. When the cid lookup
	 * finds no row, the user record stays unchanged but RESULT_OK is still sent with that cid;
	 * Back with nothing picked sends an empty KEY_CID.
	 */
	private void toBackFinish() {
		Intent intent = new Intent();
		
		switch(CCM_TYPE){
		case SEFF_UpLoad_Activity.CCM_CAR_BRAND:
			CarBrands cBrands=ControlPCActivity.dbCarBrands_Table.find("cid",cid);
			if(cBrands!=null){
				DataStruct.user.Set_carBrand(cBrands.Get_name());
				DataStruct.user.Set_carBrand_Cid(cid);
			}
			
			intent.putExtra("KEY_CID_TYPE", "CarBrand");
			intent.putExtra("KEY_CID", cid);
			break;
		case SEFF_UpLoad_Activity.CCM_CAR_TYPES:
			CarTypes cTypes=ControlPCActivity.dbCarTypes_Table.find("cid",cid);
			if(cTypes!=null){
				DataStruct.user.Set_carType(cTypes.Get_name());
				DataStruct.user.Set_carType_Cid(cid);
			}
			
			intent.putExtra("KEY_CID_TYPE", "CarType");
			intent.putExtra("KEY_CID", cid);
			break;	
		case SEFF_UpLoad_Activity.CCM_MAC_TYPES:
			MacsAgentName mAgentName=ControlPCActivity.dbMacsAgentName_Table.find("cid",cid);
			if(mAgentName!=null){
				// Machine types store the record's mid as the user's macType cid, while KEY_CID
				// below still carries the row cid.
				DataStruct.user.Set_macType(mAgentName.Get_cname());
				DataStruct.user.Set_macType_Cid(mAgentName.Get_mid());
			}

			intent.putExtra("KEY_CID_TYPE", "MacType");
			intent.putExtra("KEY_CID", cid);
			break;			
		}
		
		TypesOfCBMActivity.this.setResult(RESULT_OK, intent);
		finish();	
		
	}

	/**
	 * 初始化翻页类
	 */
	public void InitViewPager() {
		// Builds a pager holding the single inflated list page; the ListView inside it is looked
		// up last and used by every later load.
		VP_CHS_Pager = (MVP_ViewPage) findViewById(R.id.vPager);
		// 要显示的页面
		LayoutInflater mLi = LayoutInflater.from(this);
		ArrayList<View> views = new ArrayList<View>();

		LY_VIEW[0] = mLi.inflate(R.layout.imagetextviewl, null);
		views.add(LY_VIEW[0]);

		CHS_PageAdapter mAdapter = new CHS_PageAdapter(views);

		VP_CHS_Pager.setAdapter(mAdapter);

		VP_CHS_Pager.setOnPageChangeListener(new MyOnPageChangeListener());
		/**
		 * 获取页面中的listview
		 */
		mListViewSF[0] = (ListView) LY_VIEW[0]
				.findViewById(R.id.id_listview_imagetextviewl);
	}

	// ---------------------------------------------------------------------------
	private void initSEffAdapterClickListen() {
		// Looks up the tapped row by position through the list view's current adapter; only a tap
		// on the view with id id_ly_item selects the row and closes the screen.
		SEffAdapterSF[0]
				.setOnListImageTextAdpterOnItemClick(new ListImageTextViewAdapter.setListImageTextAdpterOnItemClick() {
					@SuppressWarnings("unused")
					public void onAdpterClick(int viewid, int position, View v) {
						ImageText_Data DATA = (ImageText_Data) ((BaseAdapter) mListViewSF[0]
								.getAdapter()).getItem(position);
						if (viewid == R.id.id_ly_item) {
							cid=DATA.get_cid();
							
							toBackFinish();
						}
					}
				});
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			// Passes false to setNoScrollOnIntercept on every scroll-state change; the other two
			// callbacks do nothing.
			VP_CHS_Pager.setNoScrollOnIntercept(false);

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
		@Override
		public void onPageSelected(int position) {

		}
	}
}
