/*
 * Adapts the VasSDK channel SDK to the framework's SdkCommonObject contract. onCreate registers
 * VasSDK listeners and initializes VasSDK on the UI thread. The listeners turn VasSDK results into
 * the base class's on...Request notifications, each with a numeric status code. Game-side calls
 * such as login, logout and pay are posted to the UI thread and forwarded to VasSDK. Login,
 * switch-account and pay results report the shared loginData and payData fields, and lifecycle
 * calls go through the base class before reaching VasSDK.
 */
package com.beldaza.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.beldaza.SdkBase;
import com.beldaza.SdkCommonObject;
import com.beldaza.models.LoginData;
import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;
import com.vas.vassdk.VasSDK;
import com.vas.vassdk.bean.VasOrderInfo;
import com.vas.vassdk.bean.VasRoleInfo;
import com.vas.vassdk.bean.VasUserInfo;
import com.vas.vassdk.callback.VasExitCallback;
import com.vas.vassdk.callback.VasInitCallback;
import com.vas.vassdk.callback.VasLoginCallback;
import com.vas.vassdk.callback.VasLogoutCallback;
import com.vas.vassdk.callback.VasPayCallback;
import com.vas.vassdk.callback.VasSwitchAccountCallback;

public class GameSdkObject extends SdkCommonObject {
	private final static String TAG = GameSdkObject.class.getSimpleName();

	private static boolean sdkReady = false;
	private boolean restartWhenSwitchAccount = false;
	private boolean loginPending = false;
	private LoginData loginData = new LoginData();
	/**
	 * Holds the order from the most recent pay call; both pay results report this object, and it
	 * is null until pay runs.
	 */
	private PayData payData = null;
	private SdkBase.LoginCode loginCode = null;
	/**
	 * Role data from the latest createRole, enterGame or userUpLevel call, read by pay and
	 * setUserInfo; before any of those it is an empty PlayerData.
	 */
	private PlayerData playerData = new PlayerData();

	private boolean appInForeground = true;

	/**
	 * Installs one listener per VasSDK event, mapping each outcome to a status code: init 1 or 2,
	 * login 4 or 5, logout 8 or 9, pay 10 or 11, switch 12 or 13. The first number is success, the
	 * second failure. Cancel handlers are empty, so a cancelled login, pay or switch sends no
	 * notification.
	 */
	private void registerVasCallbacks() {
	       
		VasSDK.getInstance().setVasInitCallback(new VasInitCallback(){

			@Override
			public void onFailed(String msg, String trace) {
				Log.i(TAG , "init onFailed : message = "+msg+",trace = "+trace);
				onInitComplete(2,"init fail");
			}

			@Override
			public void onSuccess() {
			   Log.i(TAG , "init onSuccess");
			   sdkReady = true;
			   onInitComplete(1,"init success");
			}
			
		});
		VasSDK.getInstance().setVasLoginCallback(new VasLoginCallback(){

			@Override
			public void onCancel() {
				
			}

			@Override
			public void onFailed(String msg, String trace) {
				 // A failure reports loginData as it currently stands, which still holds the
				 // previous user's values or stays empty if nobody logged in yet.
				 onLoginedRequest(loginData, 5);
			}

			@Override
			public void onSuccess(VasUserInfo userInfo) {
				Log.i(TAG, "登录成功" +"\n\rUserID:  " + userInfo.getUid()
						+"\n\rUserName:  " + userInfo.getUserName());
				int platfromId = VasSDK.getInstance().getPlatformId();
				int subPlatformId = VasSDK.getInstance().getSubPlatformId();
				
				Log.i(TAG,"platfromId : "+platfromId);
				Log.i(TAG,"subPlatformId : "+subPlatformId);
				// The session id packs token, extra, platform id and sub-platform id joined by
				// '|'. For example, token abc, extra x and ids 3 and 7 give abc|x|3|7. The user id
				// likewise joins uid and user name.
				loginData.setSessionId(userInfo.getToken()+"|"+userInfo.getExtra()+"|"+platfromId+"|"+subPlatformId);
				loginData.setUserId(userInfo.getUid()+"|"+userInfo.getUserName());    //游戏的用户Id（玩家）
				onLoginedRequest(loginData, 4);
			}
			
		});
		VasSDK.getInstance().setVasLogoutCallback(new VasLogoutCallback(){

			@Override
			public void onFailed(String msg, String trace) {
				onLogoutRequest(9);
			}

			@Override
			public void onSuccess() {
				onLogoutRequest(8);
			}
			
		});
		VasSDK.getInstance().setVasPayCallback(new VasPayCallback(){

			@Override
			public void onCancel(String msg) {
			}

			@Override
			public void onFailed(String msg, String trace, String partOrderId) {
				 // Both pay outcomes report the PayData stored by the latest pay call rather than
				 // the order ids passed in.
				 onPaidRequest(payData, 11);
			}

			@Override
			public void onSuccess(String msg, String partOrderId, String xiuOrderId) {
				onPaidRequest(payData, 10);
			}
		});
		VasSDK.getInstance().setVasSwitchAccountCallback(new VasSwitchAccountCallback(){

			@Override
			public void onCancel() {
			}

			@Override
			public void onFailed(String msg, String trace) {
				 onChangeAccountRequest(loginData, 13);
			}

			@Override
			public void onSuccess(VasUserInfo userInfo) {
				Log.i(TAG, "切换成功" +"\n\rUserID:  " + userInfo.getUid()
						+"\n\rUserName:  " + userInfo.getUserName());
				int platfromId = VasSDK.getInstance().getPlatformId();
				int subPlatformId = VasSDK.getInstance().getSubPlatformId();
				
				Log.i(TAG,"platfromId : "+platfromId);
				Log.i(TAG,"subPlatformId : "+subPlatformId);
				// Uses the same packed session and user id formats as a login and overwrites
				// loginData, so later login failures report the switched account.
				loginData.setSessionId(userInfo.getToken()+"|"+userInfo.getExtra()+"|"+platfromId+"|"+subPlatformId);
				loginData.setUserId(userInfo.getUid()+"|"+userInfo.getUserName());    //游戏的用户Id（玩家）
				onChangeAccountRequest(loginData, 12);
			}
			
		});
		
		// 退出回调
		VasSDK.getInstance().setVasExitCallback(new VasExitCallback() {
			
			@Override
			public void onSuccess() {
				onExitAppRequest();
				
			}
			
			@Override
			public void onFailed(String msg, String trace) {
				
				
			}
		});
	}

	@Override
	public void changeAccount() {
         
		// Posts an empty task, so a game-side switch request does nothing here; account switches
		// reach the game only through the VasSDK switch listener.
		getParentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	@Override
	public void createRole(PlayerData playerData) {
		this.playerData = playerData;
		setUserInfo(true);
	}

	@Override
	public void destroyToolBar() {
		getParentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

			}
		});

	}

	@Override
	public void enterGame(PlayerData playerData) {
		this.playerData = playerData;
		setUserInfo(false);
	}

	@Override
	public SdkBase.LoginCode getLoginCode() {
		// Returns Success whatever the login outcome; the loginCode field is not consulted.
		return SdkBase.LoginCode.Success;
	}

	@Override
	public void login() {
		getParentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				VasSDK.getInstance().login();
			}
		});

	}

	@Override
	public void logout() {
		getParentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				VasSDK.getInstance().logout();
			}
		});
	}

	@Override
	public void onActivityCreate(Activity activity) {
		super.onActivityCreate(activity);

		// Reports init success with code 1 only once VasSDK has initialised; until then the VasSDK
		// init listener reports the result.
		getParentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
                
				if (sdkReady) {
					onInitComplete(1, "init success");
				}
			}
		});
	}

	@Override
	public void onActivityDestroy() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    VasSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onApplicationStart(Application application) {

	}

	@Override
	public void onApplicationTerminate() {

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getParentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					
					// The parsed AppId is discarded; a non-numeric value only prints a
					// NumberFormatException, and setup continues.
					String gameId=getPropertiesByKey("AppId");
					Integer.parseInt(gameId);
					 
				} catch (NumberFormatException  e) {
					e.printStackTrace();
					
				}
				// Listeners are registered before init so the init result has a handler.
				// VasSDK.onCreate comes last, after init and the mode settings.
				registerVasCallbacks();
				// 初始化SDK
				VasSDK.getInstance().init(getParentActivity());
				// 配置是否调试模式
				VasSDK.getInstance().setDebugMode(true);
				// 配置SDK横竖屏
				VasSDK.getInstance().setIsLandScape(true);
				
				VasSDK.getInstance().onCreate(savedInstanceState);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		VasSDK.getInstance().onDestroy();
	}

	// 应用不在前台时记录状态
	@Override
	public void onGameFade() {
		// isAppOnForeground comes from the base class; the flag is cleared only when the app has
		// really left the foreground.
		if (!isAppOnForeground()) {
			appInForeground = false;
		}
	}

	// 程序从后台回来调用此函数
	@Override
	public void onGameResume() {
		if (!appInForeground) {
			appInForeground = true;
		}
	}

	@Override
	public void onKeyBack() {
		// 根据SDK需求来决定是否使用SDK提供的框架，如SDK没提供，则使用默认逻辑
		if(VasSDK.getInstance().onBackPressed()){	
			defaultOnkeyBack();
		}
	}
  
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		VasSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();  
		VasSDK.getInstance().onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		VasSDK.getInstance().onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		VasSDK.getInstance().onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		VasSDK.getInstance().onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		VasSDK.getInstance().onStop();
	}

	@Override
	public void pay(final PayData data) {
		this.payData = data;
		// Runs on the caller's thread before the UI post, so a null data throws here.
		Log.d(TAG, "商品ID:" + payData.getProductId());
		
		getParentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				VasRoleInfo vasRoleInfo = new VasRoleInfo();
				vasRoleInfo.setServerId(playerData.getServerNo());
				vasRoleInfo.setServerName(playerData.getServerName());
				vasRoleInfo.setRoleName(playerData.getRoleName());
				// Appending "" turns the numeric role id and level into strings.
				vasRoleInfo.setRoleId(playerData.getRoleId()+"");
				vasRoleInfo.setRoleLevel(playerData.getLevel()+"");
				// Concatenating with "" yields the text null when a key is absent from the extras
				// map.
				vasRoleInfo.setVipLevel(payData.getEx().get("UserGamerVip")+"");
				vasRoleInfo.setGameBalance(payData.getEx().get("UserBalance")+"");
				vasRoleInfo.setPartyName(payData.getEx().get("UserPartyName")+"");
				VasOrderInfo orderInfo = new VasOrderInfo();     //透传所需参数
				orderInfo.setCpOrderId(payData.getMyOrderId());  //支付回调至 SDK 服务器的订单 Id
				orderInfo.setGoodsName(payData.getProductName());
				orderInfo.setCount(payData.getProductCount());
				// Divides the real price by 100 before passing it as the amount; for example, 600
				// gives 6.
				orderInfo.setAmount(payData.getProductRealPrice()/100);    //支付总和
				orderInfo.setGoodsId(payData.getProductId());      //必填参数 产品Id，计费点
				orderInfo.setGoodsDesc(payData.getDescription());
				orderInfo.setExtrasParams("透传参数");
				// The payment notice URL is taken from the NoticeUrl extra.
				orderInfo.setCallbackUrl(payData.getEx().get("NoticeUrl")+"");
				VasSDK.getInstance().pay(orderInfo, vasRoleInfo);
			}
		});
	}


	@Override
	public void setRestartWhenSwitchAccount(boolean restartWhenSwitchAccount) {
		this.restartWhenSwitchAccount = restartWhenSwitchAccount;
	}


	/***
	 * @param isCreatedRole
	 *            是否已经创建角色， 登录成功默认为 false
	 */
	public void setUserInfo(boolean isCreatedRole) {
		// Builds role info from playerData with vip level, balance and party name left empty,
		// unlike pay, which fills them from the order extras.
		VasRoleInfo roleInfo = new VasRoleInfo();
		roleInfo.setServerId(playerData.getServerNo());
		roleInfo.setServerName(playerData.getServerName());
		roleInfo.setRoleName(playerData.getRoleName());
		roleInfo.setRoleId(playerData.getRoleId()+"");
		roleInfo.setRoleLevel(playerData.getLevel()+"");
		roleInfo.setVipLevel("");
		roleInfo.setGameBalance("");
		roleInfo.setPartyName("");
		VasSDK.getInstance().setRoleInfo(getParentActivity(), roleInfo,
				isCreatedRole);
	}

	@Override
	public void showToolBar() {
		getParentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

			}
		});
	}

	@Override
	public void showUserCenter() {

	}

	public void toastMakeText(final String badRequestPrompt) {
		getParentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getParentActivity(), badRequestPrompt,
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	@Override
	public void userUpLevel(PlayerData playerData) {
		this.playerData = playerData;
		setUserInfo(false);
	}

	/**
	 * Pairs a window manager with a view so the view can later be removed from that manager;
	 * removeView expects the view to be attached to it.
	 */
	class FloatViewInfo {
		private WindowManager windowManager;
		private ImageView floatView;

		public FloatViewInfo(WindowManager windowManager, ImageView floatView) {
			super();
			this.windowManager = windowManager;
			this.floatView = floatView;
		}

		public void removeFloatView() {
			windowManager.removeView(floatView);
		}
	}

	public static class MyUtils {
		private static long lastClickTime;

		/**
		 * Returns true for a call less than 800 ms after the last accepted one, and only accepted
		 * calls move lastClickTime. Starting at t, calls at t+500 and t+900 give true and then
		 * false, and the second resets the mark to t+900. A difference of zero or less counts as a
		 * fresh click.
		 */
		public static boolean isFastDoubleClick() {
			long time = System.currentTimeMillis();
			long timeD = time - lastClickTime;
			if (0 < timeD && timeD < 800) {
				return true;
			}
			lastClickTime = time;
			return false;
		}
	}

}
