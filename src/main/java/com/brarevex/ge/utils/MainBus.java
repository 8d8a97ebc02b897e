/*
 * Defines event payload types. A MainBus instance carries one of the TYPE_ constants. Each nested
 * static class is its own event type whose public fields carry the data. Several nested classes
 * have no fields and carry meaning by their type alone.
 */
package com.brarevex.ge.utils;

import com.brarevex.ge.model.bean.AddDangerBean;
import com.brarevex.ge.model.bean.HiddenDangers;
import com.brarevex.ge.model.bean.PeoPleBean;

import java.util.ArrayList;

public class MainBus {
    public static final int TYPE_LOG_OUT = 0;
    public static final int TYPE_LOCATION_CHANGE = 1;
    public static final int TYPE_NET_OK = 2;
    /**
     * Meant to hold a TYPE_ constant, though the constructor accepts any int.
     */
    public int type;

    public MainBus(int type) {
        this.type = type;
    }
    public static class EventLocation{}

    public static class CompanyReply{
        public String id;
        public String replyContent;

        public CompanyReply(String id, String replyContent) {
            this.id = id;
            this.replyContent = replyContent;
        }
    }

    /**
     * Has no constructor, so the fields are assigned after creation.
     */
    public static class PhotoEditEvent{
        public int hashCode;
        public int index;
        public String markPath;
    }

    public static class CheckEvent{
        public int index;
        public String inspectResult;
        public HiddenDangers dangers ;
        public String inspectDesc;
        public ArrayList<String> urls;
        public ArrayList<String> localUrls ;
        public ArrayList<String> netUrls ;
        public String sign1;
        public String sign2;

        /**
         * Stores the three lists by reference, so later changes to the passed lists show through
         * the event.
         */
        public CheckEvent(int index, String inspectResult, ArrayList<String> urls, String inspectDesc, HiddenDangers dangers, ArrayList<String> localUrls, ArrayList<String> netUrls,String sign1,String sign2) {
            this.index = index;
            this.inspectResult = inspectResult;
            this.urls = urls;
            this.inspectDesc = inspectDesc;
            this.dangers = dangers;
            this.localUrls = localUrls;
            this.netUrls = netUrls;
            this.sign1 = sign1;
            this.sign2 = sign2;
        }
    }

    public static class DangerConfirm{

    }


    /**
     * The no-arg constructor leaves list null.
     */
    public static class DiapatchUserListLog{
        public ArrayList<PeoPleBean> list;

        public DiapatchUserListLog() {
        }

        public DiapatchUserListLog(ArrayList<PeoPleBean> list) {
            this.list = list;
        }
    }

    public static class Document{

    }

    public static class Review{

    }

    public static class DangerBus{

    }

    public static class DangerInfo{
        public AddDangerBean mBean;

        public DangerInfo(AddDangerBean bean) {
            this.mBean = bean;
        }
    }
}
