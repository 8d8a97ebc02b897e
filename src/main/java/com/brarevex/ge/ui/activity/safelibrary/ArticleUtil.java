package com.brarevex.ge.ui.activity.safelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.model.bean.ChannelDetailBean;
import com.brarevex.ge.model.response.BaseRecord;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared by ChannelFragment and CollectActivity: reads the article rows of a ChannelDataBean
 * object (kept as plain JSON maps) and shows one article with its like and collect actions.
 */
class ArticleUtil {

	static final int TYPE_LIKE = 1;
	static final int TYPE_COLLECT = 2;

	/**
	 * The object is either the row list or a page holding it under "list".
	 */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> rows(Object object) {
		List<Map<String, Object>> rows = new ArrayList<>();
		Object list = object;
		if (object instanceof Map) {
			list = ((Map<String, Object>) object).get("list");
		}
		if (list instanceof List) {
			for (Object row : (List<Object>) list) {
				if (row instanceof Map) {
					rows.add((Map<String, Object>) row);
				}
			}
		}
		return rows;
	}

	/**
	 * The first non-empty value among the keys, as text; Gson numbers lose their ".0".
	 */
	static String text(Map<String, Object> map, String... keys) {
		if (map == null) {
			return "";
		}
		for (String key : keys) {
			Object value = map.get(key);
			if (value instanceof Double && (Double) value == Math.floor((Double) value)) {
				return String.valueOf(((Double) value).longValue());
			}
			if (value != null && !TextUtils.isEmpty(value.toString())) {
				return value.toString();
			}
		}
		return "";
	}

	static int id(Map<String, Object> map) {
		try {
			return Integer.parseInt(text(map, "id"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Loads the article and shows it; the dialog's buttons like or collect it.
	 */
	static void showDetail(Activity activity, int articleId) {
		HttpUtil.getInstance().getChannelDetail(articleId).compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<ChannelDetailBean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(ChannelDetailBean value) {
						if (value.code != 1 || !(value.object instanceof Map)) {
							DebugUtil.toast(TextUtils.isEmpty(value.message) ? "网络异常~" : value.message);
							return;
						}
						if (activity.isFinishing()) {
							return;
						}
						Map<String, Object> article = (Map<String, Object>) value.object;
						new AlertDialog.Builder(activity)
								.setTitle(text(article, "title", "name"))
								.setMessage(Html.fromHtml(text(article, "content", "text")))
								.setPositiveButton("收藏", (dialog, which) -> operate(articleId, TYPE_COLLECT))
								.setNeutralButton("点赞", (dialog, which) -> operate(articleId, TYPE_LIKE))
								.setNegativeButton("关闭", null)
								.show();
					}

					@Override
					public void onError(Throwable e) {
						DebugUtil.toast("网络异常~");
					}
				});
	}

	/**
	 * Reads the user's like and collect state of the article first, then sends the operation
	 * with the id of that state (0 when there is none).
	 */
	static void operate(int articleId, int type) {
		int userId = LoginUtil.getUserInfo().id;
		HttpUtil.getInstance().getLikeAndColl(articleId, userId).compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<ChannelDetailBean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(ChannelDetailBean value) {
						int stateId = 0;
						if (value.code == 1 && value.object instanceof Map) {
							stateId = id((Map<String, Object>) value.object);
						}
						sendOperation(articleId, stateId, type, userId);
					}

					@Override
					public void onError(Throwable e) {
						DebugUtil.toast("网络异常~");
					}
				});
	}

	private static void sendOperation(int articleId, int stateId, int type, int userId) {
		HttpUtil.getInstance().channelOperation(articleId, stateId, type, userId).compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<BaseRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(BaseRecord value) {
						if (value.code == 1) {
							DebugUtil.toast(type == TYPE_LIKE ? "点赞成功~" : "收藏成功~");
						} else {
							DebugUtil.toast(TextUtils.isEmpty(value.message) ? "网络异常~" : value.message);
						}
					}

					@Override
					public void onError(Throwable e) {
						DebugUtil.toast("网络异常~");
					}
				});
	}
}
