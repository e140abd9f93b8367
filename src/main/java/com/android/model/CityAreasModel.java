/*
 * Holds a two-level area list from a server response. Each ResponseEntity is an area with ids,
 * names, order and an item count, and carries its own list of ItemsEntity sub-areas. The sub-areas
 * have the same keys plus a selection flag. Values are kept as strings exactly as set, and nothing
 * here parses or validates them.
 */
package com.android.model;

import java.util.List;

public class CityAreasModel extends BaseModel {

    /**
     * Null until setResponse is called; the getter hands back the stored list itself, so changes a
     * caller makes to it show up in this model.
     */
    private List<ResponseEntity> response;

    public void setResponse(List<ResponseEntity> response) {
        this.response = response;
    }

    public List<ResponseEntity> getResponse() {
        return response;
    }

    /**
     * Field names mirror the keys of the sample below, and every value, including ids and counts,
     * is a string.
     */
    public static class ResponseEntity {
        /**
         * p_id : 12
         * p_name : 东城区
         * p_enname : Dongcheng
         * p_fid : 1
         * p_order : 0
         * items_num : 0
         */

        private String p_id;
        private String p_name;
        private String p_enname;
        private String p_fid;
        private String p_order;
        /**
         * Kept apart from items: nothing here ties items_num to the size of the items list, so the
         * two can disagree.
         */
        private String items_num;
        /**
         * Null until setItems is called, so an area never given items returns null, not an empty
         * list.
         */
        private List<ItemsEntity> items;

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }

        public void setP_enname(String p_enname) {
            this.p_enname = p_enname;
        }

        public void setP_fid(String p_fid) {
            this.p_fid = p_fid;
        }

        public void setP_order(String p_order) {
            this.p_order = p_order;
        }

        public void setItems_num(String items_num) {
            this.items_num = items_num;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public String getP_id() {
            return p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public String getP_enname() {
            return p_enname;
        }

        public String getP_fid() {
            return p_fid;
        }

        public String getP_order() {
            return p_order;
        }

        public String getItems_num() {
            return items_num;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        /**
         * Same keys as the parent entity minus items_num and items, plus a selected flag that is
         * not one of the sample keys.
         */
        public static class ItemsEntity {
            /**
             * Starts false and changes only through setSelected, separately for each sub-area
             * object.
             */
            private boolean selected = false;
            private String p_id;
            private String p_name;
            private String p_enname;
            private String p_fid;
            private String p_order;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setP_id(String p_id) {
                this.p_id = p_id;
            }

            public void setP_name(String p_name) {
                this.p_name = p_name;
            }

            public void setP_enname(String p_enname) {
                this.p_enname = p_enname;
            }

            public void setP_fid(String p_fid) {
                this.p_fid = p_fid;
            }

            public void setP_order(String p_order) {
                this.p_order = p_order;
            }

            public String getP_id() {
                return p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public String getP_enname() {
                return p_enname;
            }

            public String getP_fid() {
                return p_fid;
            }

            public String getP_order() {
                return p_order;
            }
        }
    }
}
