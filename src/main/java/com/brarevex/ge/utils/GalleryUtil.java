/*
 * Builds a list of UrlBean entries from image/video layouts, pairs or a single url, and opens
 * GalleryActivity at the entry matching the tapped url. The list goes in the intent extra "list"
 * and the start position in "index", followed by the IntentUtil transition animation. Each
 * multi-item method collects entries layout by layout. A layout's network list is used when it is
 * present; otherwise its local upload list is used. An empty result shows a toast instead of
 * opening the gallery.
 */
package com.brarevex.ge.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.brarevex.ge.model.bean.UrlBean;
import com.brarevex.ge.ui.activity.GalleryActivity;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import java.util.ArrayList;
import java.util.List;

public class GalleryUtil {

    /**
     * Network urls become type-1 entries carrying the layout name. Uploads become type 0 in
     * offline mode and type 1 otherwise. Blank strings are skipped in both lists. url must be
     * non-null, because it is compared with equals.
     */
    public static void toGallery(Activity activity, String url, ImgVideoLayout ... imgVideoLayouts){
        ArrayList<UrlBean> list = new ArrayList<>();

        for (ImgVideoLayout imgVideoLayout : imgVideoLayouts) {
            List<String> netList = imgVideoLayout.getNetList();
            if(netList != null){
                for (String s : netList) {
                    if(!TextUtils.isEmpty(s)){
                        String name = imgVideoLayout.getName();
                        list.add(new UrlBean(1,s,name));
                    }
                }
            }else {
                // 是否是离线模式
                ArrayList<String> localUploadList = imgVideoLayout.getLocalUploadList();
                if(localUploadList != null){
                    ArrayList<String> localList = imgVideoLayout.getLocalList();
                    boolean offLineModel = imgVideoLayout.isOffLineModel();
                    for (int i = 0; i < localUploadList.size(); i++) {
                        String s = localUploadList.get(i);
                        if(!TextUtils.isEmpty(s)){
                            String localPath = "";
                            // localList may be missing or shorter than the upload list, and the
                            // path then stays empty. For example, 3 uploads and 2 local paths give
                            // the third entry "".
                            if(localList != null && i < localList.size()) {
                                localPath = localList.get(i);
                            }
                            // i is the position in localUploadList, and skipped blanks still use
                            // up an index. With the layout's hashCode it ties the entry back to
                            // its source slot.
                            list.add(new UrlBean( offLineModel ? 0 : 1, s, imgVideoLayout.getName(),  imgVideoLayout.hashCode(),i,localPath));
                        }
                    }
                }
            }
        }
        if(list.size() == 0){
            DebugUtil.toast("无数据~");
            return;
        }
        // Opens at the first entry whose url equals the tapped one, or at 0 when none matches. For
        // example, entries [a,b,c] with url b give index 1.
        int index = 0;
        for(int i = 0;i < list.size(); i++){
            if(url.equals(list.get(i).url)){
                index = i;
                break;
            }
        }
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        // 开启动画
        IntentUtil.startAnim(activity);
    }

    /**
     * List-based variant whose entries carry only type and url, with no name, hashCode, index or
     * local path. It uses the same type rule: 1 for network urls, and 0 for offline uploads,
     * otherwise 1.
     */
    public static void toGalleryWithArray(Activity activity, String url, List<ImgVideoLayout> imgVideoLayouts){
        ArrayList<UrlBean> list = new ArrayList<>();

        for (ImgVideoLayout imgVideoLayout : imgVideoLayouts) {
            List<String> netList = imgVideoLayout.getNetList();
            if(netList != null){
                for (String s : netList) {
                    if(!TextUtils.isEmpty(s)){
                        list.add(new UrlBean(1,s));
                    }
                }
            }else {
                // 是否是离线模式
                ArrayList<String> localUploadList = imgVideoLayout.getLocalUploadList();
                if(localUploadList != null){
                    boolean offLineModel = imgVideoLayout.isOffLineModel();
                    for (String s : localUploadList) {
                        if(!TextUtils.isEmpty(s)){
                            list.add(new UrlBean( offLineModel ? 0 : 1, s));
                        }
                    }
                }
            }
        }
        if(list.size() == 0){
            DebugUtil.toast("无数据~");
            return;
        }
        int index = 0;
        for(int i = 0;i < list.size(); i++){
            if(url.equals(list.get(i).url)){
                index = i;
                break;
            }
        }
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        // 开启动画
        IntentUtil.startAnim(activity);
    }

    /**
     * Type is 1 when the url contains "http" anywhere and 0 otherwise, so a storage path gives 0.
     */
    public static void toOnePic(Activity activity,String url){
        ArrayList<UrlBean> list = new ArrayList<>();
        list.add(new UrlBean(url.contains("http") ? 1 : 0,url));
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("index", 0);
        activity.startActivity(intent);
        // 开启动画
        IntentUtil.startAnim(activity);
    }

    /**
     * Like toOnePic, but it also carries the name and local path, tagged with the activity's
     * hashCode and index 0.
     */
    public static void toOnePicByEdit(Activity activity,String url,String name, String localPath){
        ArrayList<UrlBean> list = new ArrayList<>();
        list.add(new UrlBean(url.contains("http") ? 1 : 0,url, name, activity.hashCode(),0,localPath));
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("index", 0);
        activity.startActivity(intent);
        // 开启动画
        IntentUtil.startAnim(activity);
    }

    /**
     * Collects layouts exactly like the varargs toGallery, then appends the pairs after all layout
     * entries. Each pair's first is the url and its second the name. The type follows the "http"
     * substring rule.
     */
    public static void toGallery(Activity activity, String url, List<Pair<String,String>> pairList, ImgVideoLayout ... imgVideoLayouts){
        ArrayList<UrlBean> list = new ArrayList<>();

        for (ImgVideoLayout imgVideoLayout : imgVideoLayouts) {
            List<String> netList = imgVideoLayout.getNetList();
            if(netList != null){
                for (String s : netList) {
                    if(!TextUtils.isEmpty(s)){
                        String name = imgVideoLayout.getName();
                        list.add(new UrlBean(1,s,name));
                    }
                }
            }else {
                // 是否是离线模式
                ArrayList<String> localUploadList = imgVideoLayout.getLocalUploadList();
                if(localUploadList != null){
                    ArrayList<String> localList = imgVideoLayout.getLocalList();
                    boolean offLineModel = imgVideoLayout.isOffLineModel();
                    for (int i = 0; i < localUploadList.size(); i++) {
                        String s = localUploadList.get(i);
                        if(!TextUtils.isEmpty(s)){
                            String localPath = "";
                            if(localList != null && i < localList.size()) {
                                localPath = localList.get(i);
                            }
                            list.add(new UrlBean( offLineModel ? 0 : 1, s, imgVideoLayout.getName(),  imgVideoLayout.hashCode(),i,localPath));
                        }
                    }
                }
            }
        }
        if(pairList != null && pairList.size() > 0){
            for (Pair<String, String> pair : pairList) {
                // Pairs with an empty url are dropped.
                if(!TextUtils.isEmpty(pair.first)){
                    list.add(new UrlBean(pair.first.contains("http") ? 1 : 0,pair.first, pair.second));
                }
            }
        }

        if(list.size() == 0){
            DebugUtil.toast("无数据~");
            return;
        }
        int index = 0;
        for(int i = 0;i < list.size(); i++){
            if(url.equals(list.get(i).url)){
                index = i;
                break;
            }
        }
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        // 开启动画
        IntentUtil.startAnim(activity);
    }
}
