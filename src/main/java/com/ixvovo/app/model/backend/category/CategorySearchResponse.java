/*
 * Response for a category search whose results wrap one Category holding eight lists of
 * CategoryDetail: news, coupons, store tags, store areas, brands, countries, areas and levels.
 * Each list getter substitutes a new empty list for a missing one. getBrandsExceptHeadOffice also
 * looks up the company id and drops the brand that matches it.
 */
package com.ixvovo.app.model.backend.category;

import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CategorySearchResponse extends BaseResponse<CategorySearchResponse.Results> {
    @Override
    public Category getData() {
        return results.category;
    }

    @Override
    public boolean isEmpty() {
        // Beyond the base check, only a null category counts as empty; a category whose lists are
        // all empty does not.
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        public Category category;
    }

    public class Category {
        private List<CategoryDetail> news;
        private List<CategoryDetail> coupons;
        private List<CategoryDetail> store_tags;
        private List<CategoryDetail> store_areas;
        private List<CategoryDetail> brands;
        private List<CategoryDetail> countries;
        private List<CategoryDetail> areas;
        private List<CategoryDetail> levels;

        public List<CategoryDetail> getAreas() {
            return areas == null ? new ArrayList<>() : areas;
        }

        public List<CategoryDetail> getBrands() {
            return brands == null ? new ArrayList<>() : brands;
        }

        /**
         * 取得排除總部的品牌列表
         */
        public List<CategoryDetail> getBrandsExceptHeadOffice() {
            // Looked up on each call through ConfigPrefs with the application context, so no value
            // is cached in this class.
            String companyId = ConfigPrefs.getCompanyId(MyApplication.getAppContext());
            return com.annimon.stream.Stream.of(getBrands())
                    .filterNot(detail -> detail.getId().equals(companyId))
                    .toList();
        }

        public List<CategoryDetail> getCountries() {
            return countries == null ? new ArrayList<>() : countries;
        }

        public List<CategoryDetail> getCoupons() {
            return coupons == null ? new ArrayList<>() : coupons;
        }

        public List<CategoryDetail> getLevels() {
            return levels == null ? new ArrayList<>() : levels;
        }

        public List<CategoryDetail> getNews() {
            return news == null ? new ArrayList<>() : news;
        }

        public List<CategoryDetail> getStore_areas() {
            return store_areas == null ? new ArrayList<>() : store_areas;
        }

        public List<CategoryDetail> getStore_tags() {
            return store_tags == null ? new ArrayList<>() : store_tags;
        }
    }
}
