/*
 * Shows up to nine saved login names, each with a round avatar and a delete control, and returns
 * the chosen name to the calling activity as a result. initView binds the nine fixed slots and
 * hides them all, and initData then reveals one slot per stored row and fills it from the shared
 * table held by ControlPCActivity. Tapping a name finishes with that name. Tapping a delete
 * control hides the slot and removes the row. A touch that no slot view consumes finishes with the
 * text "NULL".
 */
package leon.android.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import leon.android.ControlPCActivity;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.net.bean.LoginSM;
import leon.android.net.operation.ImageUtil;

public class LoginUserDialog extends Activity{
	
	private Context 	mContext;
	
	private List<LoginSM> ListLoadNameDB = new ArrayList<LoginSM>();
	
	/**
	 * Slot count used by the four view arrays and by the loops in initView and initData; it has to
	 * match the nine id_* view groups in the layout.
	 */
	private int MAX = 9;
	
	private LinearLayout[] layout = new LinearLayout[MAX];
	private ImageView[] Head_view = new ImageView[MAX];
	private Button[] Button_view = new Button[MAX];
	private View[] Del_view= new View[MAX];

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_user_dialog);
		initView();
		initData();
	}
	/**
	 * Must run before initData, because initData only turns slots visible and writes their text,
	 * relying on every slot having been hidden and wired here first.
	 */
	private void initView(){
		layout[0] = (LinearLayout)findViewById(R.id.id_ly_0);
		layout[1] = (LinearLayout)findViewById(R.id.id_ly_1);
		layout[2] = (LinearLayout)findViewById(R.id.id_ly_2);
		layout[3] = (LinearLayout)findViewById(R.id.id_ly_3);
		layout[4] = (LinearLayout)findViewById(R.id.id_ly_4);
		layout[5] = (LinearLayout)findViewById(R.id.id_ly_5);
		layout[6] = (LinearLayout)findViewById(R.id.id_ly_6);
		layout[7] = (LinearLayout)findViewById(R.id.id_ly_7);
		layout[8] = (LinearLayout)findViewById(R.id.id_ly_8);
		Head_view[0] = (ImageView)findViewById(R.id.id_v_pic_0);
		Head_view[1] = (ImageView)findViewById(R.id.id_v_pic_1);
		Head_view[2] = (ImageView)findViewById(R.id.id_v_pic_2);
		Head_view[3] = (ImageView)findViewById(R.id.id_v_pic_3);
		Head_view[4] = (ImageView)findViewById(R.id.id_v_pic_4);
		Head_view[5] = (ImageView)findViewById(R.id.id_v_pic_5);
		Head_view[6] = (ImageView)findViewById(R.id.id_v_pic_6);
		Head_view[7] = (ImageView)findViewById(R.id.id_v_pic_7);
		Head_view[8] = (ImageView)findViewById(R.id.id_v_pic_8);
		Button_view[0] = (Button)findViewById(R.id.id_b_name_0);
		Button_view[1] = (Button)findViewById(R.id.id_b_name_1);
		Button_view[2] = (Button)findViewById(R.id.id_b_name_2);
		Button_view[3] = (Button)findViewById(R.id.id_b_name_3);
		Button_view[4] = (Button)findViewById(R.id.id_b_name_4);
		Button_view[5] = (Button)findViewById(R.id.id_b_name_5);
		Button_view[6] = (Button)findViewById(R.id.id_b_name_6);
		Button_view[7] = (Button)findViewById(R.id.id_b_name_7);
		Button_view[8] = (Button)findViewById(R.id.id_b_name_8);
		
		Del_view[0] = findViewById(R.id.id_v_del_0);
		Del_view[1] = findViewById(R.id.id_v_del_1);
		Del_view[2] = findViewById(R.id.id_v_del_2);
		Del_view[3] = findViewById(R.id.id_v_del_3);
		Del_view[4] = findViewById(R.id.id_v_del_4);
		Del_view[5] = findViewById(R.id.id_v_del_5);
		Del_view[6] = findViewById(R.id.id_v_del_6);
		Del_view[7] = findViewById(R.id.id_v_del_7);
		Del_view[8] = findViewById(R.id.id_v_del_8);
		
		for (int i = 0; i < MAX; i++) {
			// Each view carries its slot index as a tag, so the listener can find its own slot;
			// the tag is read back as an Integer.
			Button_view[i].setTag(i);
			Del_view[i].setTag(i);
			Button_view[i].setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					int i_tag = (Integer)v.getTag();
					// The row is looked up by the button's current text, not by list position, so
					// a slot only selects a row once initData has written a name into it.
					LoginSM ls = ControlPCActivity.dbLoginSM_Table.find("name", Button_view[i_tag].getText().toString());				
					if(ls != null){
						toBackFinish(ls);
					}				
				}		
			});
			
			Del_view[i].setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					int i_tag = (Integer)v.getTag();
					// Hiding one slot does not shift the others, so the remaining buttons keep
					// their names and positions until the dialog is opened again.
					layout[i_tag].setVisibility(View.GONE);
					ControlPCActivity.dbLoginSM_Table.delete("name", Button_view[i_tag].getText().toString());
				}		
			});
			
			layout[i].setVisibility(View.GONE);
     	}
	}
	private void initData(){
		ListLoadNameDB.clear();
		ListLoadNameDB = ControlPCActivity.dbLoginSM_Table.getTableList();
		int size = ListLoadNameDB.size();
		// The number of visible slots is the row count capped at MAX: with 4 rows slots 0 to 3
		// show, and with 12 rows all nine show.
		if(size <= 9){
			for(int i = 0 ; i < size ; i++){
				layout[i].setVisibility(View.VISIBLE);
			}
		}else{
			for(int i = 0 ; i < MAX ; i++){
				layout[i].setVisibility(View.VISIBLE);
			}
		}
		if(size > 0){

			// newest entries first, only as many as there are slots
			int shown = Math.min(size, MAX);
			for(int i = 0 ; i < shown ; i++){
				// Slot i takes row size-1-i, so with 12 rows slot 0 shows row 11 and slot 8 shows
				// row 3, while rows 0 to 2 are not shown.
				Button_view[i].setText(ListLoadNameDB.get(size - 1 - i).Get_name());
				// The avatar file name is the login name followed by the fixed suffix, so the
				// picture is tied to the stored name text.
				Head_view[i].setImageBitmap(ImageUtil.GetAndSetRoundBitmap(this, ListLoadNameDB.get(size - 1 - i).Get_name() + "LoginHeadPic.jpeg"));
			}
			
		}		
	}
	/**
	 * Returns the selected name under the "name" extra with RESULT_OK. onTouchEvent uses the same
	 * key and result code for a dismissal, so only the value tells the two cases apart.
	 */
	private void toBackFinish(LoginSM object){
		Intent iData = new Intent();
		iData.putExtra("name", object.Get_name());
		this.setResult(RESULT_OK, iData);
		this.finish();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Intent iData = new Intent();
		iData.putExtra("name", "NULL");
		this.setResult(RESULT_OK, iData);
		this.finish();
		return true;
	}
	
}
