package com.sysanor.shortvideoapp.model;

import java.util.ArrayList;

/**
 * The category list: {"status":true,"data":[{"id":1,"category_name":"Funny"}]}.
 */
public class Category {
    private boolean status;
    private ArrayList<Datas> data;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<Datas> getDatas() {
        return data;
    }

    public static class Datas {
        private int id;
        private String category_name;
        // Not sent by the server: marks the chip chosen in the category strip.
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
