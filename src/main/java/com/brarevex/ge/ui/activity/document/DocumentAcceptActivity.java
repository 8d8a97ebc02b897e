/*
 * Shows the details of one document, whose id comes from the launching intent, together with a
 * list of receiving units and each unit's receive status. initView reads the id and wires the
 * adapter, and initData shows the loading dialog created there and requests the record. A
 * successful response fills the header text views and appends each named unit to the shared list
 * that MyAdapter reads. Tapping the attachment runs a storage permission check that depends on the
 * Android version and then calls showPdf. showPdf opens an image in the gallery, reopens an
 * earlier download, or downloads the file and opens it in WebActivity.
 */
package com.brarevex.ge.ui.activity.document;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.base.Constants;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.DocumentAcceptRecord;
import com.brarevex.ge.ui.activity.WebActivity;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.CommonDialog;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.PermissionUtils;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DocumentAcceptActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Document id read from the "id" extra and passed to the record request in initData.
	 */
	private String docId;

	@ViewInject(id = R.id.tv1)
	TextView tv1;

	@ViewInject(id = R.id.tv2)
	TextView tv2;

	@ViewInject(id = R.id.tv3)
	TextView tv3;

	@ViewInject(id = R.id.tv_name)
	TextView tv_name;

	@ViewInject(id = R.id.tv_num)
	TextView tv_num;

	@ViewInject(id = R.id.tv_accessory,needClick = true)
	TextView tv_accessory;

	@ViewInject(id = R.id.tv_unit)
	TextView tv_unit;

	@ViewInject(id = R.id.tv_department)
	TextView tv_department;

	@ViewInject(id = R.id.tv_user)
	TextView tv_user;

	@ViewInject(id = R.id.tv_create_date)
	TextView tv_create_date;

	@ViewInject(id = R.id.rv)
	RecyclerView rv;

	private MyAdapter mAdapter;

	/**
	 * Rows shown by MyAdapter. Each row wraps a DocementCompany, and setData appends to this list.
	 */
	private List<AnyItem> list=new ArrayList<>();

	/**
	 * Payload of the last successful response. setData renders it and showPdf reads its attachment
	 * path.
	 */
	private DocumentAcceptRecord.ListBean bean;

	/**
	 * Local path of the downloaded attachment, set on a successful download. Once it is set,
	 * showPdf reopens this path instead of downloading again.
	 */
	private String loacalPath;

	private LoadingDialog loadingDialog;

	@Override
	public void initView() {
		super.initView();

		docId=getIntent().getStringExtra("id");

		loadingDialog = new LoadingDialog(this, -1, null);

		mAdapter=new MyAdapter();
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		super.initData();
		loadingDialog.show();
		BaseInput<DocumentAcceptRecord> input = DocumentAcceptRecord.Input.buildInput(docId);
		// Both the response callback and the error callback dismiss the loading dialog shown
		// above.
		NetClient.request(new ObjectRequest<DocumentAcceptRecord>(false,
				input, object -> handleRecordResponse(object),
				e -> handleRequestError(e)));
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_BULE_THEME;
		activity_layoutId = R.layout.own_document_accept_activity;
	}

	@Override
	public void init() {
		super.init();
		setTitleStr("公文详情");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 22000 is the request code used when fileManagerPermission opens the all-files-access
		// settings screen. On return, access is checked again and the attachment opens only if it
		// was granted.
		if(requestCode == 22000){
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				if (Environment.isExternalStorageManager()) {
					showPdf();
				} else {
					DebugUtil.toast("请设置中打开允许管理所有文件！");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_accessory:
				fileManagerPermission();
				break;
		}
	}

	class MyAdapter extends RecyclerView.Adapter {

		@Override
		public int getItemViewType(int position) {
			// setData adds every row with type 0, so there is a single view type and
			// onCreateViewHolder ignores viewType.
			return list.get(position).type;
		}

		@Override
		public int getItemCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.document_accept_item, null));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

			AnyItem anyItem=list.get(position);
			VH1 holder=(VH1)viewHolder;
			// The cast holds because setData stores only DocementCompany objects in list.
			DocumentAcceptRecord.DocementCompany item=(DocumentAcceptRecord.DocementCompany) anyItem.object;

			holder.tv1.setText(String.valueOf(position+1));
			holder.tv2.setText(item.getEnterName());
			holder.tv2.setSelected(true);
			holder.tv3.setText(item.getStatus());
			// Units whose status equals the not-received text are shown in red, and any other
			// status in blue.
			if("未接收".equals(item.getStatus())){
				holder.tv3.setTextColor(Color.parseColor("#FF0000"));
			}else {
				holder.tv3.setTextColor(Color.parseColor("#02A2FD"));
			}
		}

		class VH1 extends RecyclerView.ViewHolder{

			@ViewInject(id = R.id.tv1)
			TextView tv1;

			@ViewInject(id = R.id.tv2)
			TextView tv2;

			@ViewInject(id = R.id.tv3)
			TextView tv3;

			public VH1(View itemView) {
				super(itemView);
				// The item is inflated without a parent, so layout params are set here to fill the
				// width and wrap the height.
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}
	}

	private void handleRecordResponse(DocumentAcceptRecord record) {
		loadingDialog.dismiss();
		// Code 1 counts as success. Any other code, a null record or a missing payload shows a
		// no-data toast and leaves the views as they are.
		if(record==null||record.code!=1||record.object==null){
			DebugUtil.toast("没有数据~");
			return;
		}

		bean=record.object;
		setData();
	}

	private void handleRequestError(VolleyError e) {
		loadingDialog.dismiss();
		DebugUtil.toast( "网络异常~");
	}

	private PermissionDescriptionDialog permissionDialog;

	private void setData(){
		if(bean==null) return;

		// Each count falls back to 0 when empty. For example, a receive number of "5" renders as
		// 5家 inside the coloured font tag.
		if(TextUtils.isEmpty(bean.getReceiveNum())){
			tv1.setText(Html.fromHtml("应接收单位：<font color=#323232>0家</font>"));
		}else {
			tv1.setText(Html.fromHtml("应接收单位：<font color=#323232>"+bean.getReceiveNum()+"家</font>"));
		}

		if(TextUtils.isEmpty(bean.getHasReceiveNum())){
			tv2.setText(Html.fromHtml("已接收：<font color=#02A2FD>0家</font>"));
		}else {
			tv2.setText(Html.fromHtml("已接收：<font color=#02A2FD>"+bean.getHasReceiveNum()+"家</font>"));
		}

		if(TextUtils.isEmpty(bean.getNotReceiveNum())){
			tv3.setText(Html.fromHtml("未接收：<font color=#FF0000>0家</font>"));
		}else {
			tv3.setText(Html.fromHtml("未接收：<font color=#FF0000>"+bean.getNotReceiveNum()+"家</font>"));
		}

		setText(bean.getDocTitle(),tv_name);
		setText(bean.getDocNo(),tv_num);

		// A non-empty attachment path is shown in blue. When it is empty the text becomes "无", but
		// the view stays clickable because it is injected with needClick.
		if(TextUtils.isEmpty(bean.getDocAtta())){
			tv_accessory.setText("无");
		}else {
			tv_accessory.setText(Html.fromHtml("<font color=#02A2FD>"+bean.getDocAtta()+"</font>"));
		}

		setText(bean.getArchiveUnit(),tv_unit);
		setText(bean.getArchiveDept(),tv_department);
		setText(bean.getArchiveUserName(),tv_user);
		setText(bean.getCreateDate(),tv_create_date);

		// Government units are appended first and enterprise units after them into the same list.
		// Units with an empty name are skipped, and nothing is cleared before appending.
		if(bean.getGovMsg()!=null&&bean.getGovMsg().size()>0){
			for (DocumentAcceptRecord. DocementCompany company:bean.getGovMsg()){
				if(!TextUtils.isEmpty(company.getEnterName())){
					list.add(new AnyItem(0,company));
				}
			}
		}

		if(bean.getEnterMsg()!=null&&bean.getEnterMsg().size()>0){
			for (DocumentAcceptRecord. DocementCompany company:bean.getEnterMsg()){
				if(!TextUtils.isEmpty(company.getEnterName())){
					list.add(new AnyItem(0,company));
				}
			}
		}

		// A full refresh, because rows were appended in bulk.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Null or empty values show the "无" placeholder instead.
	 */
	private void setText(String str,TextView tv){
		if(TextUtils.isEmpty(str)){
			tv.setText("无");
		}else {
			tv.setText(str);
		}
	}

	@SuppressLint("CheckResult")
	private void requestPermission() {

		RxPermissions rxPermissions = new RxPermissions(this);
		// requestEachCombined emits one combined result for both storage permissions, and it is
		// granted only when both are granted. Every branch closes the description dialog opened by
		// fileManagerPermission, and only the granted branch opens the attachment.
		rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(new Consumer<Permission>() {
					@Override
					public void accept(Permission permission) throws Exception {
						if (permission.granted) {
							// 用户已经同意该权限
							permissionDialog.dismiss();
							showPdf();
						} else if (permission.shouldShowRequestPermissionRationale) {
							// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
							permissionDialog.dismiss();
						} else {
							// 用户拒绝了该权限，并且选中『不再询问』
							permissionDialog.dismiss();
							DebugUtil.toast("如需使用权限，请在设置中手动打开！");
						}
					}
				});
	}

	private void showPdf(){
		try {
			// Image attachments open directly in the gallery from the attachment path, with no
			// download.
			if(GlideUtil.isPic(bean.getDocAtta())){
				GalleryUtil.toOnePic(this,bean.getDocAtta());
				return;
			}

			if(!TextUtils.isEmpty(loacalPath)){
				IntentUtil.startActivityWithString(this, WebActivity.class, "weburl", loacalPath);
				return;
			}

			// The file name is the part after the last separator, so "doc/a/report.pdf" gives
			// "report.pdf". The save path is plain concatenation of Constants.dir and the name, so
			// the directory string has to end with a separator for the two to join.
			String fileName=bean.getDocAtta().substring(bean.getDocAtta().lastIndexOf(File.separator)+1);
			String saveDir= Constants.dir;

			File tempDir=new File(saveDir);
			if(!tempDir.exists()){
				tempDir.mkdirs();
			}

			// The download URL is a fixed host prefix followed by the attachment path.
			String url="http://cdn.example/"+bean.getDocAtta();

			RequestParams params = new RequestParams(url);
			params.setSaveFilePath(saveDir+fileName);
			loadingDialog.show();
			// The xUtils GET writes the response body to the save path. onSuccess records that
			// path in loacalPath so later clicks reuse the downloaded file.
			x.http().get(params, new Callback.CommonCallback<File>() {

				@Override
				public void onSuccess(File result) {
					loadingDialog.dismiss();
					loacalPath=Constants.dir+fileName;
					IntentUtil.startActivityWithString(DocumentAcceptActivity.this, WebActivity.class, "weburl", loacalPath);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// Errors and cancellation only close the dialog and show no message.
					// onFinished closes it again after any outcome.
					loadingDialog.dismiss();
				}

				@Override
				public void onCancelled(CancelledException cex) {
					loadingDialog.dismiss();
				}

				@Override
				public void onFinished() {
					loadingDialog.dismiss();
				}
			});
		}catch (Exception e){e.printStackTrace();};
	}

	//检查文件读取的系统权限

	public void fileManagerPermission(){
		// On Android 11 and later, all-files access is needed and is granted on a settings screen.
		// Android 6 to 10 use runtime read and write permissions. Below 6 the attachment opens
		// directly.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			//判断是否有管理外部存储空间的权限
			if (Environment.isExternalStorageManager()) {
				showPdf();
			} else {
				new CommonDialog(this, "提示", "查看详情需要获取文件读取权限", "确认", "取消", new CommonDialog.OnCommitClickListener() {
					@Override
					public void onCommitClick() {
						Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
						Uri uri = Uri.parse("package:" + getPackageName());
						intent.setData(uri);
						startActivityForResult(intent, 22000);
					}
				}).show();
			}
		} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(PermissionUtils.getReadPermission(DocumentAcceptActivity.this)){
				showPdf();
			}else {
				// The dialog is kept in a field so that the callback in requestPermission can
				// dismiss it.
				permissionDialog = new PermissionDescriptionDialog(this, getResources().getString(R.string.read_permission), "查看详情是PDF格式，所以需要存储权限");
				permissionDialog.show();
				requestPermission();
			}
		} else {
			showPdf();
		}
	}
}
