/*
 * Carries one page of organisation comments as ShowOrganDizCommentEntity items, together with the
 * current page, the page size, a Long first-page time and an Integer newAdd value. Every accessor
 * only stores or returns its field.
 */
package com.elmetia.barchat.entity;

import java.util.ArrayList;

/**
 * 机构评论和回复列表集合
 */
public class ShowCommentListResultEntity {


	    private Integer currentPage;

	    private Integer pageSize;
        /**
         * firstPageTime is a Long here, while RosePackageReceiveListEntity keeps its first-page
         * time as a Date, so moving a value between them needs a conversion.
         */
        private Long firstPageTime;
        private Integer newAdd;

        public Long getFirstPageTime() {
            return firstPageTime;
        }

        public void setFirstPageTime(Long firstPageTime) {
            this.firstPageTime = firstPageTime;
        }

        public Integer getNewAdd() {
            return newAdd;
        }

        public void setNewAdd(Integer newAdd) {
            this.newAdd = newAdd;
        }

        /**
         * The ArrayList is returned by reference, so callers that change it change this result.
         */
        private ArrayList<ShowOrganDizCommentEntity> textList;


        public ArrayList<ShowOrganDizCommentEntity> getTextList() {
            return textList;
        }

        public void setTextList(ArrayList<ShowOrganDizCommentEntity> textList) {
            this.textList = textList;
        }

        public Integer getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

   


}
