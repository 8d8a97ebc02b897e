/*
 * Requests one unit's supply records from /EmergencyManage/findSupplyDetail by GET and holds the
 * paged reply. Its object is an UrgeGoodsBean holding a list of GoodsBean rows and a page number.
 * buildInput sends the unit code as enterNo, together with page and pageSize, in the query of a
 * relative path passed to BaseInput with this class as the response type.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

//应急-单位 物资
public class UrgeGoodsRecord {

    /**
     * Public, static and not final; it is read on every buildInput call, so changing it redirects
     * every later request.
     */
    public static String urlEnd="/EmergencyManage/findSupplyDetail";

    public int code;
    public String message;
    /**
     * Stays null when no object was set, so callers check it before calling getList.
     */
    public UrgeGoodsBean object;



    /**
     * page is kept as received and is not checked against the page that was asked for or against
     * the list length.
     */
    public static class UrgeGoodsBean{

        private List<GoodsBean> list;
        private int page;

        public List<GoodsBean> getList() {
            return list;
        }

        public int getPage() {
            return page;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }





    /**
     * quantity and every other field are kept as text, so summing or comparing quantities needs
     * parsing, with null and non-numeric values left for the caller to handle.
     */
    public static class GoodsBean {

        private String areaCode;
        private String dealType;
        private String emergencyId;
        private String enterNo;
        private String id;
        private String materialName;
        private String notes;
        private String quantity;
        private String specification;
        private String typeBig;
        private String typeSmall;
        private String usAge;

        public String getAreaCode() {
            return areaCode;
        }

        public String getDealType() {
            return dealType;
        }

        public String getEmergencyId() {
            return emergencyId;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public String getId() {
            return id;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getNotes() {
            return notes;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSpecification() {
            return specification;
        }

        public String getTypeBig() {
            return typeBig;
        }

        public String getTypeSmall() {
            return typeSmall;
        }

        public String getUsAge() {
            return usAge;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public void setEmergencyId(String emergencyId) {
            this.emergencyId = emergencyId;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setTypeBig(String typeBig) {
            this.typeBig = typeBig;
        }

        public void setTypeSmall(String typeSmall) {
            this.typeSmall = typeSmall;
        }

        public void setUsAge(String usAge) {
            this.usAge = usAge;
        }
    }






    public static class Input extends BaseInput<UrgeGoodsRecord> {
        /**
         * GET, as the other inputs here that carry their arguments in the url query.
         */
        Input(String url) {
            super(url, Request.Method.GET, UrgeGoodsRecord.class);
        }
        public static BaseInput<UrgeGoodsRecord> buildInput(String code, int page, int pageSize) {
            // The code argument becomes the enterNo value without URL encoding, and a null code
            // turns into the text null.
            String suffix = urlEnd
                    +"?enterNo="+code;
            // With code E7, page 1 and pageSize 20 the path becomes
            // /EmergencyManage/findSupplyDetail?enterNo=E7&page=1&pageSize=20.
            suffix+="&page=" + page;
            suffix+="&pageSize=" + pageSize;


            // The request carries everything in its url; paramsMap is left untouched.
            return new Input(suffix);
        }
    }



}
