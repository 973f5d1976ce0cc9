/*
 * Adapter that draws settings rows and handles their clicks. onBindView shows either a spacer or a
 * normal row, shows an arrow or a toggle icon, and fills the value text by item id: cache size,
 * push and wifi states from AppSetting, or the item's own value. Every bound row stores its holder
 * as the view tag, and the two listeners read the current item back from that tag, so recycled
 * views act for the row they now display. Clearing the cache runs on a worker thread after a
 * confirm dialog, then rebinds the list so the shown size is refreshed.
 */
package com.evberio.clm.ui.setting.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.cache.CacheHelper;
import com.evberio.clm.config.AppSetting;
import com.evberio.clm.core.async.WorkRunnable;
import com.evberio.clm.core.callback.ParamCallback;
import com.evberio.clm.core.utils.ThreadUtils;
import com.evberio.clm.core.utils.ViewUtils;
import com.evberio.clm.service.bean.CommonItem;
import com.evberio.clm.ui.base.CommonAdapter;
import com.evberio.clm.ui.base.ViewHolder;
import com.evberio.clm.ui.dialog.CustomDialog;
import com.evberio.clm.ui.dialog.LoadingDialog;
import com.evberio.clm.ui.dialog.WarningDialog;
import com.evberio.clm.ui.download.activity.AllCourseDownloadActivity;
import com.evberio.clm.ui.setting.activity.ChangePwdActivity;
import com.evberio.clm.ui.setting.activity.VersionActivity;
import com.evberio.clm.ui.util.DialogUtil;
import com.evberio.clm.ui.util.ToastUtil;
import com.evberio.clm.upgrade.ApkUpgradeManager;

import java.util.List;

/**
 * @description 通用条目Adapter,包括点击跳转，和switch
 *
 */
public class CommonItemAdapter extends CommonAdapter<CommonItem> {

	/**
	 * Shared loading dialog built in the constructor from the adapter's context and shown while
	 * the cache is cleared.
	 */
	private LoadingDialog mLoadingDialog;

	private ApkUpgradeManager mApkUpgradeManager;

	/**
	 * Stays null until the first clear-cache tap, then is reused for later taps.
	 */
	private WarningDialog mWarningDialog;
	private AppSetting mAppSetting;

	public CommonItemAdapter(Context context, List<CommonItem> list) {
		super(context, list);
		mLoadingDialog = new LoadingDialog(context);
		mApkUpgradeManager = ApkUpgradeManager.getInstance();
		mAppSetting = AppSetting.getInstance(context);
	}

	@Override
	protected ViewHolder onCreateView(int position, ViewGroup parent) {
		return new SettingHolder(inflater(R.layout.common_list_item, null));
	}

	/**
	 * Every branch sets visibility explicitly, in both directions, because row views are reused
	 * and keep whatever state an earlier item left on them.
	 */
	@Override
	protected void onBindView(int position, ViewHolder tag, CommonItem item) {
		if (null == item) {
			return;
		}
		int id = item.getId();
		final SettingHolder holder = (SettingHolder) tag;
		// The holder's item is replaced on every bind; the click listeners depend on this to act
		// on the row currently shown.
		holder.commonItem = item;
		//显示底部之间的分割线
		if (item.isShowDivider()) {
			ViewUtils.showView(holder.bottomDivider);
		} else {
			ViewUtils.hideView(holder.bottomDivider);
		}
		if(item.isSpace()){
			holder.spaceView.setVisibility(View.VISIBLE);
			holder.nonSpaceView.setVisibility(View.GONE);
		} else {
			holder.nonSpaceView.setVisibility(View.VISIBLE);
			holder.spaceView.setVisibility(View.GONE);
			//显示箭头
			if(item.isNeedArrow()){
				holder.arrowView.setVisibility(View.VISIBLE);
			} else {
				holder.arrowView.setVisibility(View.GONE);
			}
			// The holder is stored as the tag so the shared listener can find which item was
			// tapped without a per-row listener.
			holder.nonSpaceView.setTag(holder);
			holder.nonSpaceView.setOnClickListener(onClickListener);
			holder.nameTxt.setText(item.getName());
			if (item.isOnOff()) {
				holder.onOffView.setVisibility(View.VISIBLE);
				holder.valueText.setVisibility(View.GONE);
				holder.onOffView.setTag(holder);
				holder.onOffView.setOnClickListener(onSwitchClickListener);
			} else {
				holder.onOffView.setVisibility(View.GONE);
				holder.valueText.setVisibility(View.VISIBLE);
			}
			switch (id) {
				// The cache size is computed each time this row is bound; an exception only prints
				// a stack trace and leaves the text unchanged.
				case R.id.setting_clear_cache:
					try {
						holder.valueText.setText(CacheHelper.getTotalCacheSize(mContext));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case R.id.setting_push:
					holder.onOffView.setImageResource(getSwitchState(mAppSetting.isReceivePush()));
					break;
				case R.id.setting_wifi_play:
					holder.onOffView.setImageResource(getSwitchState(mAppSetting.getWifi3gValue()));
					break;
				default:
					// Any other id shows the item's value, or an empty string when the value is
					// null, so a reused view does not keep old text.
					String value = item.getValue() == null ? "" : item.getValue();
					holder.valueText.setText(value);
					break;
			}
		}
	}

	/**
	 * Maps a boolean setting to an icon: true gives icon_switch_on, false gives icon_switch_off.
	 */
	private int getSwitchState(boolean isOn) {
		return isOn ? R.mipmap.icon_switch_on : R.mipmap.icon_switch_off;
	}

	/**
	 * 开关点击事件
	 */
	private View.OnClickListener onSwitchClickListener = new View.OnClickListener() {

		// Reads the stored setting, flips it, and updates the icon directly without rebinding,
		// then stores the new value. Example: if push is on, receivePush becomes false, the icon
		// becomes icon_switch_off, and false is saved. Ids other than push and wifi do nothing.
		@Override
		public void onClick(View v) {
			SettingHolder holder = (SettingHolder) v.getTag();
			ImageView onOffView = holder.onOffView;
			switch (holder.commonItem.getId()) {
				case R.id.setting_push:
					boolean receivePush = !mAppSetting.isReceivePush();
					onOffView.setImageResource(getSwitchState(receivePush));
					mAppSetting.setReceivePush(receivePush);
					break;
				case R.id.setting_wifi_play:
					boolean isWifi3gPlay = !mAppSetting.getWifi3gValue();
					onOffView.setImageResource(getSwitchState(isWifi3gPlay));
					mAppSetting.setWifi3gValue(isWifi3gPlay);
					break;
			}
		}
	};

	/**
	 * 功能条目点击事件
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		// Routes row taps by item id. Ids without their own case fall through to the item's own
		// onClick, so new behaviour can be attached to an item without editing this switch.
		@Override
		public void onClick(View v) {
			final SettingHolder holder = (SettingHolder) v.getTag();
			CommonItem commonItem = holder.commonItem;
			switch (commonItem.getId()) {
			case R.id.setting_change_pws:
				openChangePasswordActivity();
				break;
				
			// 打开离线缓存界面
			case R.id.setting_feedback:
				openOfflineCacheActivity();
				break;
			
			// 打开版本信息页面
			case R.id.setting_version_info:
				openVersionInfoActivity();
				break;
				
			//清除缓存
			case R.id.setting_clear_cache:
				showWarningDialog();
				break;
			//在线更新
			case R.id.setting_online_update:
				checkUpgrade();
				break;
			//退出登录
			case R.id.setting_exit:
				commonItem.onClick(v);
				break;
			default:
				commonItem.onClick(v);
				break;
			}

		}
	};

	/**
	 * 打开离线缓存界面
	 */
	private void openOfflineCacheActivity() {
		openActivity(AllCourseDownloadActivity.class);
	}
	
	/**
	 * 打开版本页面
	 */
	private void openVersionInfoActivity() {
		openActivity(VersionActivity.class);
	}

	/**
	 * 打开修改密码界面
	 */
	private void openChangePasswordActivity() {
		openActivity(ChangePwdActivity.class);
	}
	
	/**
	 * Starts the target screen with a plain explicit intent from the adapter's context.
	 */
	private void openActivity(Class cls) {
		Context context = getContext();
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
	}

	/**
	 * 清除缓存
	 */
	private void clearCache() {
		// The loading dialog stays up until onResult dismisses it; notifyDataSetChanged then
		// rebinds the clear-cache row, which reads the new size from CacheHelper.
		mLoadingDialog.show();
		ThreadUtils.executeWorkThread(new WorkRunnable<Void>() {

			@Override
			public Void call() throws Exception {
				CacheHelper.clearAllCache(mContext);
				return null;
			}

			@Override
			public void onResult(Void result) {
				mLoadingDialog.dismiss();
				notifyDataSetChanged();
			}

		});
	}
	/**
	 * Clearing only starts from the dialog's confirm listener, so cancelling the dialog leaves the
	 * cache as it is.
	 */
	private void showWarningDialog() {
		if (mWarningDialog == null) {
			mWarningDialog = DialogUtil.createWarningDialog(getContext(), getContext().getString(
					R.string.warning_clear_cache), new CustomDialog.OnClickListener() {

				@Override
				public void onClick(CustomDialog customDialog) {
					clearCache();
				}

			});
		}
		mWarningDialog.show();
	}
	/**
	 * 检测版本更新
	 */
	private void checkUpgrade() {
		// The upgrade manager does the check; this callback only shows the string it returns as a
		// toast.
		mApkUpgradeManager.checkUpgrade(getContext(), new ParamCallback<String>() {

			@Override
			public void onCallback(String params) {
				ToastUtil.showCustomToast(getContext(), params);
			}

		});
	}

	/**
	 * Looks up each row's views once, when the row is inflated; commonItem is filled in later by
	 * onBindView.
	 */
	private class SettingHolder extends ViewHolder {
		CommonItem commonItem;
		TextView spaceView;
		View nonSpaceView;
		TextView nameTxt;
		TextView valueText;
		ImageView arrowView;
		ImageView onOffView;
		View bottomDivider;

		public SettingHolder(View convertView) {
			super(convertView);
			spaceView = (TextView) convertView.findViewById(R.id.space_view);
			nonSpaceView = convertView.findViewById(R.id.non_space_view);
			nameTxt = (TextView) convertView.findViewById(R.id.name_txt);
			valueText = (TextView) convertView.findViewById(R.id.value_txt);
			arrowView = (ImageView) convertView.findViewById(R.id.arrow);
			onOffView = (ImageView) convertView.findViewById(R.id.on_off);
			bottomDivider = convertView.findViewById(R.id.bottom_divider);
		}

	}

}
