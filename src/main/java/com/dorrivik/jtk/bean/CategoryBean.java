/*
 * Gson reads an answer into this bean: BaseBean's result and note plus the category tree, whose
 * private Category fields are filled by reflection and read through getters.
 */
package com.dorrivik.jtk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Job categories: first level in dataList, each with its children in categoryList.
 */
public class CategoryBean extends BaseBean implements Serializable {

    public List<Category> dataList;

    public static class Category implements Serializable {
        private String id;
        private String name;
        private String parentId;
        /**
         * Same type as its parent, so nesting may go deeper than two levels.
         */
        private List<Category> categoryList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        public List<Category> getCategoryList() {
            return categoryList;
        }
    }
}
